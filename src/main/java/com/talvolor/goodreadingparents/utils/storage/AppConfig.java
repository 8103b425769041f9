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
     * ParentApi/.
     */
    public static final String baseUrl = DeviceUtils.isDebug() ? "http://test.parents-api.example/ParentApi/" : "https://parents-api.example/ParentApi/";
}
