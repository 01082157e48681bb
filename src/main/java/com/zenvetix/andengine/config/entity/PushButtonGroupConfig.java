/*
 * Adds nothing to the shared entity attributes. onCreate builds a PushButtonGroup, and the
 * inherited create creates and attaches any child entity configs.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.PushButtonGroup;

public class PushButtonGroupConfig extends BaseEntityConfig
{
	@Override protected BaseEntity onCreate(EntityManager em)
	{ return em.create(PushButtonGroup.class, this); }
}
