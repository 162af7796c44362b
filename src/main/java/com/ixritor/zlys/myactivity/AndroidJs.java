package com.ixritor.zlys.myactivity;

/**
 * The object GywmActivity hands its about-us page as "Android"; the code calls nothing on it.
 */
public class AndroidJs {
}
