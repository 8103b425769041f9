package com.talvolor.goodreadingparents.utils.storage;

import android.os.Environment;

import com.talvolor.goodreadingparents.utils.DeviceUtils;

import java.io.File;

/**
 * <p>description:常量配置</p>
 */

public class AppConfig {

    /**
     * Built once when the class loads, under the root of external storage.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory() + File.separator + "goodreadingparents";

    /**
     * The debug build targets the test host. Both URLs end in "/" so relative paths resolve under
     * ParentApi/. The system property parents.baseUrl, when set, replaces both (e.g. a local server
     * stand-in); it must end in "/ParentApi/" too.
     */
    public static final String baseUrl = System.getProperty("parents.baseUrl", DeviceUtils.isDebug() ? "http://test.parents-api.example/ParentApi/" : "https://parents-api.example/ParentApi/");
}
