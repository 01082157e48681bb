/*
 * Adds no attributes of its own. It builds a generic Entity through EntityManager, and the
 * inherited create attaches any child entities.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Entity;
import com.zenvetix.andengine.entity.EntityManager;

public class EntityConfig extends BaseEntityConfig
{
	@Override protected BaseEntity onCreate(EntityManager em)
	{ return em.create(Entity.class, this); }
}
