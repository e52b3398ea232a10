// Stand-in for Facebook Audience Network's AdError. Not the real SDK.
package com.facebook.ads;

/**
 * This stub has no error code or message, unlike the SDK's AdError, which has getErrorCode and
 * getErrorMessage.
 */
public class AdError {

}
