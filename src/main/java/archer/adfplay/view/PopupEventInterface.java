/*
 * Callbacks for a popup closing or failing to load its ad.
 */
package archer.adfplay.view;

public interface PopupEventInterface {
	public void closeEvent();

	public void loadAdFailEvent();
}
