/*
 * Loads images from the classpath under the resource.path folder and wraps them as Swing icons.
 */
package com.dranoro.util;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Image工具类
 */
public class ImageUtils {

    private static Logger logger = LoggerFactory.getLogger(ImageUtils.class);

    /**
     * Read from GlobalUtils once, when this class initializes.
     */
    private static final String RESOURCE_PATH = GlobalUtils.resource_path;

    public static BufferedImage getImage(Object object, String url) {
        BufferedImage image = null;
        try {
            // The lookup is relative to this class's package unless the joined path starts with a
            // slash. Only an IOException is caught here, in which case null is returned.
            image = ImageIO.read(ImageUtils.class.getResource(RESOURCE_PATH + url));
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
        return image;
    }

    public static ImageIcon getImageIcon(Object object, String url) {
        return new ImageIcon(getImage(object, url));
    }

}
