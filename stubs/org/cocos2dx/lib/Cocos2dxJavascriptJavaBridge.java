// Stand-in for the Cocos2d-x script bridge: the script that the game would run is written to the
// log under the tag "evalString", where a run reads what the game hears.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
