// Stand-in for Unity's player activity, which hosts the game's engine. Not Unity: a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {

}
