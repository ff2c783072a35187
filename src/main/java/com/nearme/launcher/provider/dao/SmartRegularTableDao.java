/*
 * Builds a matcher from the smart regular table, where each row pairs a group title with a
 * package_name value that is compiled as a regular expression. A package name passed to
 * getSmartGroupName is tested against every pattern, and the title of the first full match is
 * returned.
 */
package com.nearme.launcher.provider.dao;

import android.content.Context;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.provider.NearmeScheme;
import com.nearme.launcher.utils.TableDaoImpl;
import com.nearme.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartRegularTableDao
    extends AbstractTableDao
    implements NearmeScheme.ITableSmartRegular
{
    public static class SmartRegularChecker
    {

        /**
         * Compiles the regex, so an invalid expression throws PatternSyntaxException, and adds it
         * to the list kept for that name. One name can collect several patterns.
         */
        private void addPattern(String name, String regex)
        {
            Pattern pattern = Pattern.compile(regex);
            List<Pattern> list = mMap.get(name);
            if(list == null)
            {
                mMap.put(name, new ArrayList<Pattern>());
                list = mMap.get(name);
            }
            list.add(pattern);
        }

        /**
         * Empties each pattern list and then the map, so the checker matches nothing afterward.
         */
        public void clear()
        {
            for(Iterator iterator = mMap.values().iterator(); iterator.hasNext();)
            {
                List list = (List)iterator.next();
                if(list != null)
                    list.clear();
            }

            mMap.clear();
        }

        /**
         * The pattern must match the whole package name, because matches() is used rather than
         * find(). Names are visited in HashMap order, so when several names match, which one is
         * returned is not fixed. Returns null when nothing matches.
         */
        public String getSmartGroupName(String pkgName)
        {
            for(Iterator iterator = mMap.keySet().iterator(); iterator.hasNext();)
            {
                String name = (String)iterator.next();
                for(Iterator patterns = mMap.get(name).iterator(); patterns.hasNext();)
                {
                    Pattern pattern = (Pattern)patterns.next();
                    Matcher matcher = pattern.matcher(pkgName);
                    if(matcher != null && matcher.matches())
                        return name;
                }
            }
            return null;
        }

        private final Map<String, List<Pattern>> mMap = new HashMap<String, List<Pattern>>();

        private SmartRegularChecker()
        {
        }

    }


    public SmartRegularTableDao(Context context)
    {
        super(new TableDaoImpl(context, CONTENT_URI));
    }

    /**
     * Loads every row without a filter or sort order. Rows with an empty title or package value
     * are skipped, and an empty table gives a checker that always returns null.
     */
    public SmartRegularChecker newSmartRegularChecker()
    {
        SmartRegularChecker smartregularchecker = new SmartRegularChecker();
        CursorObj cursorobj = new CursorObj(queryImpl(null, null, null));
        try
        {
            if(!cursorobj.isNullOrEmpty() && cursorobj.moveBeforeFirst())
                while(cursorobj.moveToNext()) 
                {
                    String name = cursorobj.getString("title");
                    String pkgName = cursorobj.getString("package_name");
                    if(!Utils.isNullOrEmpty(name) && !Utils.isNullOrEmpty(pkgName))
                        smartregularchecker.addPattern(name, pkgName);
                }
        }
        finally
        {
            cursorobj.close();
        }
        return smartregularchecker;
    }
}
