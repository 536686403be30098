/*
 * Provides a Date that can be built from, and formatted as, fixed-pattern date text.
 */
package com.alsavio.jommlaonline.utiles;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateItem extends Date implements Serializable {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; Locale.US keeps
     * Western digits whatever the device locale is.
     */
    public static final ThreadLocal<DateFormat> DF =new ThreadLocal <DateFormat>(){
        @Override
        public DateFormat initialValue(){
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.US);
        }
    };
    public static final ThreadLocal<DateFormat> SDF =new ThreadLocal <DateFormat>(){
        @Override
        public DateFormat initialValue(){
            return new SimpleDateFormat("yyyy-MM-dd" , Locale.US);
        }
    };


    public DateItem(){
        super();
    }

    /**
     * Starts at the current time; null or empty input, or text that does not parse as "yyyy-MM-dd
     * HH:mm:ss", returns with the current time kept instead of throwing.
     */
    public DateItem (String date){
        super();
        if((date==null)||date.isEmpty()) return;
        try{
            if (DF.get().parse(date)!=null)this.setTime(DF.get().parse(date).getTime());
        }catch (ParseException e){
        }
    }

    public String shortDate(){
        return SDF.get().format(this);
    }

    public String longDate(){
        return DF.get().format(this);
    }
}
