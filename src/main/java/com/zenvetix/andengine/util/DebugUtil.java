/*
 * Gates Android logcat output by module. The enable calls add modules to or remove them from a
 * shared static list, and each of v, d, i, w and e checks debugEnabled before writing under one
 * fixed tag with a bracketed module-name prefix. The global switch starts on, and every enable
 * call sets it on. Module ALL passes whenever the switch is on; other modules log only after they
 * are enabled.
 */
package com.zenvetix.andengine.util;

import android.util.Log;

import com.zenvetix.andengine.defs.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class DebugUtil implements Constants {
    /**
     * 日志模块ID
     * 根据项目，添加自定义日志ID
     * */
    public enum Module {
        /** 日志ID */
        ALL,
        CONFIG,
        RESOURCE,
        PACK,
        ENTITY,
        SCENE,
        MEMORY;

    }
    /** 日志TAG */
    private static final String sTag = "WSWEngine";
    /** 是否启用日志 */
    private static boolean sEnable = true;
    /**
     * 启用的模块日志
     * @see Module
     * */
    private static ArrayList<Module> sModule = new ArrayList<Module>();
    /** 模块名称 */
    private static HashMap<Module, String> sModuleName = new HashMap<Module, String>();


    /**
     * 启用日志
     * */
    public static void enable() {
        enable(true);
    }

    /**
     * 启用日志（参数未使用，始终启用）
     * */
    public static void enable(boolean enable) {
        sEnable = true;
    }

    /**
     * 设置Module.ALL日志
     * @see true: 启用
     * */
    public static void enableAll(boolean enable) {
        enable(Module.ALL, enable);
    }

    /**
     * 启用指定日志
     * @params Module: 模块ID
     * @see true: 启用
     * */
    public static void enable(Module module) {
        enable(module, true);
    }

    /**
     * 设置启用指定日志
     * @params Module: 模块ID, true: 启用
     * */
    public static void enable(Module module, boolean enable) {
        // enable(boolean) sets the global switch on whatever the argument, so even a call that
        // disables a module leaves global logging on.
        enable(enable);

        // A module is added at most once and removed only if present, so repeated enable or
        // disable calls for it leave the list without duplicates.
        if (enable && !sModule.contains(module)) {
            sModule.add(module);
        } else if (!enable && sModule.contains(module)) {
            sModule.remove(module);
        }
    }

    public static void v(Module module, String log) {
        if (debugEnabled(module)) {
            Log.v(sTag, getModuleName(module) + log);
        }
    }

    public static void d(Module module, String log) {
        if (debugEnabled(module)) {
            Log.d(sTag, getModuleName(module) + log);
        }
    }

    public static void i(Module module, String log) {
        if (debugEnabled(module)) {
            Log.i(sTag, getModuleName(module) + log);
        }
    }

    public static void w(Module module, String log) {
        if (debugEnabled(module)) {
            Log.w(sTag, getModuleName(module) + log);
        }
    }

    public static void e(Module module, String log) {
        if (debugEnabled(module)) {
            Log.e(sTag, getModuleName(module) + log);
        }
    }

    public static String getModuleName(Module module) {
        // The prefix is built once per module and cached. For example, SCENE gives "[SCENE]", so a
        // line reads "[SCENE]message" under the shared tag.
        if (!sModuleName.containsKey(module)) {
            sModuleName.put(module, ("[" + module + "]"));
        }

        return sModuleName.get(module);
    }

    public static boolean debugEnabled(Module module) {
        // ALL passes even when it is not in the list, so enableAll(false) does not silence ALL
        // messages; every other module must be in the list.
        return (sEnable && ((module == Module.ALL)
                    || sModule.contains(module)));
    }
}
