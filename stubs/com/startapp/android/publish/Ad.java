// Stand-in for StartApp's Ad. Not the real SDK.
package com.startapp.android.publish;

public class Ad {

}
