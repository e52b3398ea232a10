/*
 * Declares an empty public class FbSetting, with no fields or methods.
 */
package archer.adfplay.object;

public class FbSetting {

}
