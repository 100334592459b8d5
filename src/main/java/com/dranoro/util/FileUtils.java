/*
 * Resolves a path against the process working directory.
 */
package com.dranoro.util;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {
    private static Logger logger = LoggerFactory.getLogger(FileUtils.class);

    /**
     * Joins user.dir and url by plain concatenation, so url must begin with a separator. Any
     * exception is logged and null is returned.
     */
    public static File getFile(String url) {
        File file = null;
        try {
            file = new File(System.getProperty("user.dir") + url);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return file;
    }

}
