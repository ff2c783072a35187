/*
 * Builds preview items from the XML resource togglebar_olab, creating one OLabPreviewItem for each
 * "olab" start tag. The one-argument constructor fills mPreviewList through loadPreview, which
 * goes loadOLabPreviews, then loadOLabPreviewItem, then parserOLab. The two-argument constructor
 * takes the given list and parses nothing. On an XML or IO error, the items added before the
 * failure are kept.
 */
package com.oppo.launcher;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.nearme.launcher.R;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OLabPreviewAdapter extends PreviewAdapter {
    public OLabPreviewAdapter(Launcher launcher) {
        super(launcher);
        // Replaces the list after the superclass constructor returns, using the parsed items.
        mPreviewList = loadPreview();
    }
    
    public OLabPreviewAdapter(ArrayList<PreviewItem> apps, Launcher launcher) {
        super(apps, launcher);
    }

    @Override
    public ArrayList<PreviewItem> loadPreview() {
        return loadOLabPreviews(mLauncher);
    }
    
    public ArrayList<PreviewItem> loadOLabPreviews(Launcher launcher) {
        return loadOLabPreviewItem(launcher);
    }
    
    public ArrayList<PreviewItem> loadOLabPreviewItem(Launcher launcher) {
        ArrayList<PreviewItem> olab = new ArrayList<PreviewItem>();
        parserOLab(launcher, olab);
        return olab;
    }
    
    private void parserOLab(Launcher launcher, ArrayList<PreviewItem> olab) {
        Resources r = launcher.getResources();
        try {
            XmlResourceParser parser = r.getXml(R.xml.togglebar_olab);
            AttributeSet attrs = Xml.asAttributeSet(parser);

            // Utilities.beginDocument is given "olabs" as the expected root element name.
            Utilities.beginDocument(parser, "olabs");

            // The depth is used only in debug logs; the loop below runs to END_DOCUMENT, not to
            // the end of the root element.
            final int depth = parser.getDepth();
            if (DEBUG) {
                Log.d(TAG, "loadOLabPreviews --- depth = " + depth);
                Log.d(TAG, "loadOLabPreviews --- parser.getDepth() = " + parser.getDepth());
            }

            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (DEBUG) {
                    Log.d(TAG, "loadOLabPreviews ------- parser.getDepth() = " + parser.getDepth());
                    Log.d(TAG, "loadOLabPreviews ------- type = " + type);
                }
                // getName gives null for events that are not tags, and the literal-first equals
                // below never matches null.
                String name = parser.getName();
                if (DEBUG) {
                    Log.d(TAG, "loadOLabPreviews ------- name = " + name);
                }

                if (type == XmlPullParser.START_TAG) {
                    // A TypedArray is obtained for every start tag, including tags other than
                    // olab, and recycled at the end of each such branch.
                    final TypedArray a =
                            launcher.obtainStyledAttributes(attrs, R.styleable.Effect);
                    if ("olab".equals(name)) {
                        // attribute indices within R.styleable.Effect: title and preview image
                        int type_index = 1;
                        int pic_index = 7;
                        
                        // getResourceId returns -1 when an attribute is missing, and getString(-1)
                        // or getDrawable(-1) then throws Resources.NotFoundException, which
                        // neither catch block handles.
                        int titleres = a.getResourceId(type_index, -1);
                        int picres = a.getResourceId(pic_index, -1);
                        OLabPreviewItem ola = new OLabPreviewItem(r.getString(titleres), r.getDrawable(picres));
                        // The item gets the adapter's mLauncher field, not the launcher parameter.
                        ola.setLauncher(mLauncher);
                        olab.add(ola);
                    }
                    a.recycle();
                }
            }
        } catch (XmlPullParserException e) {
            Log.w(TAG, "Got XmlPullParserException parsing default_allapps favorites.", e);
        } catch (IOException e) {
            Log.w(TAG, "Got IOException parsing  default_allapps favorites.", e);
        }
    }
}
