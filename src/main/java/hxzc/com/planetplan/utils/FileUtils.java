/*
 * Makes a file name from the current millisecond time followed by a random number from 0 to 9999.
 */
package hxzc.com.planetplan.utils;

import java.util.Random;

/**
 * 文件名工具
 */
public class FileUtils {

    /**
     * 生成唯一文件名：时间戳 + 随机数
     */
    public static String getFileName() {
        return System.currentTimeMillis() + "" + new Random().nextInt(10000);
    }
}
