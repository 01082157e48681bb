/*
 * Builds an Image from the shared entity attributes; onCreate narrows its return type to Image.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Image;

public class ImageConfig extends BaseEntityConfig {
	
	@Override protected Image onCreate(EntityManager em)
	{ return em.create(Image.class, this); }
}
