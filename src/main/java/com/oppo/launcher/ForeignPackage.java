/*
 * Wraps a context for another installed package so its layouts can be inflated. The constructor
 * rejects any package whose signature differs from the caller's before creating that context with
 * the package's code included. Both getLayout variants inflate through the foreign context's
 * LayoutInflater, and the three-argument one first sets the host's class loader as the parent of
 * the foreign loader.
 */
package com.oppo.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ForeignPackage {
    private Context mContext;
    private Context foreignCtx;
    private String packageName;
    private static final String TAG = "ForeignPackage";
    
    public ForeignPackage(Context ctx, String packageName) throws PackageManager.NameNotFoundException {
        mContext = ctx;
        this.packageName = packageName;
        // Any result other than SIGNATURE_MATCH, an unknown package included, is reported as
        // NameNotFoundException.
        if (ctx.getPackageManager().checkSignatures(ctx.getPackageName(), packageName) != PackageManager.SIGNATURE_MATCH) {
            throw new PackageManager.NameNotFoundException("Package signature does not match: " + packageName);
        }
        foreignCtx = ctx.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
    }
    
    public View getLayout(int id, ViewGroup root) throws Exception {
        LayoutInflater inflate = (LayoutInflater) foreignCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(id, root);
    }

    public View getLayout(int id, ViewGroup root, boolean isWeather) throws Exception {
        ClassLoader classLoader = foreignCtx.getClassLoader();
        try {
            // Make the foreign package's class loader delegate to ours so shared classes resolve
            Field field = ClassLoader.class.getDeclaredField("parent");
            field.setAccessible(true);
            field.set(classLoader, mContext.getClassLoader());
        } catch (Exception e) {
            // A failure is only printed, and inflation still goes ahead with the loader unchanged.
            e.printStackTrace();
        }
        LayoutInflater inflate = (LayoutInflater) foreignCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(id, root);
    }

    Context getContext(){
        return foreignCtx;
    }
    
    public String getPackagename(){
        return packageName;
    }
}
