/*
 * Picks a date pattern from the date order in the user's settings and the default locale's
 * language. The context is a static field set only by the constructor, so a LockDateFormat must be
 * constructed before the static getDateFormatString is called. Each listed language gets one
 * month-first pattern and one day-first pattern.
 */
package com.oppo.lockdateformat;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Locale;

public class LockDateFormat {
    /**
     * Shared across all instances, so the context of the most recently constructed instance is the
     * one used.
     */
    private static Context mContext = null;

    public LockDateFormat(Context context){
        mContext = context;
    }
    
    /** 根据语言返回日期格式
     * @return
     */
    public static String getDateFormatString(){
        String aDateFormatString = "EEEE, MMMM d";
        // getDateFormatOrder returns the y, M and d fields as a char array in the user's order;
        // making it a String lets the branches compare it, so a day-first setting yields "dMy".
        String dateFormatOrder = new String(DateFormat.getDateFormatOrder(mContext));
        // getLanguage gives only the language code, so regional variants such as en-GB still match
        // "en".
        String language = Locale.getDefault().getLanguage();
        // Orders yMd and Mdy take the month-first pattern and dMy takes the day-first one; for
        // example order dMy with language zh gives "d日M月 E". Other languages use the last two
        // branches, and any other order keeps the default.
        if((dateFormatOrder.equals("yMd") || dateFormatOrder.equals("Mdy")) 
               && language.equals("en")){/*english*/
            
               aDateFormatString = "EEEE, MMMM d";
        } else if(dateFormatOrder.equals("dMy") && language.equals("en")){/*english*/
        
               aDateFormatString = "EEEE, d MMMM";
        } else if((dateFormatOrder.equals("yMd") || dateFormatOrder.equals("Mdy")) 
               && language.equals("zh")){/*chinese*/
               
               aDateFormatString = "M月d日 E";
        } else if(dateFormatOrder.equals("dMy") && language.equals("zh")){/*chinese*/
        
               aDateFormatString = "d日M月 E";
        } else if((dateFormatOrder.equals("yMd") || dateFormatOrder.equals("Mdy")) 
               && language.equals("th")){/*thai*/
            
               aDateFormatString = "E MMMM d";
        } else if(dateFormatOrder.equals("dMy") && language.equals("th")){  /*thai*/
            
               aDateFormatString = "E d MMMM";
        } else if((dateFormatOrder.equals("yMd") || dateFormatOrder.equals("Mdy")) 
               && language.equals("in")){/*in*/
               
               aDateFormatString = "E MMMM d";
        } else if(dateFormatOrder.equals("dMy") && language.equals("in")){/*in*/  
        
               aDateFormatString = "E d MMMM";
        } else if((dateFormatOrder.equals("yMd") || dateFormatOrder.equals("Mdy")) 
               && language.equals("vi")){/*vi*/
               
               aDateFormatString = "E, MMMM d";
        } else if(dateFormatOrder.equals("dMy") && language.equals("vi")){/*vi*/  
        
               aDateFormatString = "E, d MMMM";
        } else if((dateFormatOrder.equals("yMd") || dateFormatOrder.equals("Mdy"))){
            
               aDateFormatString = "EEEE, MMMM d";
        } else if(dateFormatOrder.equals("dMy")){
        
               aDateFormatString = "EEEE, d MMMM";
        }
        
        return aDateFormatString;
    }

}
