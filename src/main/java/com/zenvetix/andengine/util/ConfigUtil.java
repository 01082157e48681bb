/*
 * Keeps one lazily built list of the entity config classes. The first call to getEntityConfigs
 * fills it with eight classes in a fixed order, and later calls return that same list object, so
 * any change a caller makes to it is seen by every later caller.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.config.entity.AnimatedImageConfig;
import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.config.entity.ImageConfig;
import com.zenvetix.andengine.config.entity.ProgressBarConfig;
import com.zenvetix.andengine.config.entity.PushButtonConfig;
import com.zenvetix.andengine.config.entity.PushButtonGroupConfig;
import com.zenvetix.andengine.config.entity.TextConfig;

import java.util.ArrayList;

public class ConfigUtil {

    private static ArrayList<Class<? extends BaseEntityConfig>> sEntityConfigs = null;

    public static ArrayList<Class<? extends BaseEntityConfig>> getEntityConfigs() {
        // The list is built on first use only and is never cleared or rebuilt, so the entries stay
        // the same for the life of the process.
        if (sEntityConfigs == null) {
            sEntityConfigs = new ArrayList<Class<? extends BaseEntityConfig>>();
            sEntityConfigs.add(EntityConfig.class);
            sEntityConfigs.add(ImageConfig.class);
            sEntityConfigs.add(AnimatedImageConfig.class);
            sEntityConfigs.add(ButtonConfig.class);
            sEntityConfigs.add(TextConfig.class);
            sEntityConfigs.add(PushButtonConfig.class);
            sEntityConfigs.add(PushButtonGroupConfig.class);
            sEntityConfigs.add(ProgressBarConfig.class);
        }

        return sEntityConfigs;
    }
}
