// Stand-in for Facebook Audience Network's Ad. Not the real SDK.
package com.facebook.ads;

public interface Ad {

}
