/*
 * Forwards the game activity's lifecycle to a list of service objects that init builds from
 * assets/project.json. init reads the whole file, creates each class named under serviceClassPath
 * through its no-argument constructor, calls its init and, if a GL view was already set, its
 * setGLSurfaceView, then keeps it. Every later lifecycle call is passed to each kept service in
 * list order. The GL view is stored so that services loaded after setGLSurfaceView still receive
 * it.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands the activity's lifecycle on to the game's SDK services: the classes that the game's
 * assets/project.json lists under "serviceClassPath", each an SDKClass.
 */
public class SDKWrapper {
    public interface SDKClass {
        default void init(Context context) {}
        default void setGLSurfaceView(GLSurfaceView view, Context context) {}
        default void onResume() {}
        default void onPause() {}
        default void onDestroy() {}
        default void onActivityResult(int requestCode, int resultCode, Intent data) {}
        default void onNewIntent(Intent intent) {}
        default void onRestart() {}
        default void onStop() {}
        default void onBackPressed() {}
        default void onConfigurationChanged(Configuration newConfig) {}
        default void onRestoreInstanceState(Bundle state) {}
        default void onSaveInstanceState(Bundle outState) {}
        default void onStart() {}
    }

    /**
     * One shared wrapper, created when the class loads; getInstance always returns it.
     */
    private static final SDKWrapper instance = new SDKWrapper();
    private final List<SDKClass> sdkClasses = new ArrayList<>();
    private GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Clearing first means a second init replaces the services instead of adding them twice.
        sdkClasses.clear();
        try (InputStream in = context.getAssets().open("project.json")) {
            // The \A delimiter makes next() return the whole stream as one token; an empty file
            // makes next() throw, which the catch below logs.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // A missing or non-array serviceClassPath gives null, so the loop runs zero times and
            // no service loads.
            JSONArray names = new JSONObject(json).optJSONArray("serviceClassPath");
            for (int i = 0; names != null && i < names.length(); i++) {
                // A class that is absent, has no no-argument constructor or is not an SDKClass
                // throws here; services added before it stay in the list and the rest are skipped.
                SDKClass sdk = (SDKClass) Class.forName(names.getString(i)).getDeclaredConstructor().newInstance();
                sdk.init(context);
                if (glSurfaceView != null) {
                    sdk.setGLSurfaceView(glSurfaceView, context);
                }
                sdkClasses.add(sdk);
            }
        } catch (Exception e) {
            Log.w("SDKWrapper", "SDK services not loaded: " + e);
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        glSurfaceView = view;
        each(sdk -> sdk.setGLSurfaceView(view, context));
    }

    private void each(Consumer<SDKClass> call) {
        for (SDKClass sdk : sdkClasses) {
            call.accept(sdk);
        }
    }

    public void onResume() { each(SDKClass::onResume); }
    public void onPause() { each(SDKClass::onPause); }
    public void onDestroy() { each(SDKClass::onDestroy); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { each(sdk -> sdk.onActivityResult(requestCode, resultCode, data)); }
    public void onNewIntent(Intent intent) { each(sdk -> sdk.onNewIntent(intent)); }
    public void onRestart() { each(SDKClass::onRestart); }
    public void onStop() { each(SDKClass::onStop); }
    public void onBackPressed() { each(SDKClass::onBackPressed); }
    public void onConfigurationChanged(Configuration newConfig) { each(sdk -> sdk.onConfigurationChanged(newConfig)); }
    public void onRestoreInstanceState(Bundle state) { each(sdk -> sdk.onRestoreInstanceState(state)); }
    public void onSaveInstanceState(Bundle outState) { each(sdk -> sdk.onSaveInstanceState(outState)); }
    public void onStart() { each(SDKClass::onStart); }
}
