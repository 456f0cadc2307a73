/* Stand-in for the ads library's callback (not served here): the flow goes on after an ad. */
package lib.admob;

public interface OnContinueListener {
    void onContinue();
}
