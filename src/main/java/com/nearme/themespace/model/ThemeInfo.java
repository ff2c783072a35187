/*
 * Public fields describing an installed theme; strings start null, versionCode starts at zero, and
 * packageList starts empty so callers can add to it directly.
 */
package com.nearme.themespace.model;

import java.util.ArrayList;

/**
 * @Description 主题安装信息对象
 */
public class ThemeInfo
{
    public String name = null;
    public String uuid = null;
    public String author = null;
    public String description = null;
    public String editorVersion = null;
    public ArrayList<String> packageList = new ArrayList<String>();    
    public String packageName = null;
    public int versionCode = 0;
    
}
