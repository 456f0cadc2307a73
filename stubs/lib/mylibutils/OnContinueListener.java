/* Stand-in for the maker's lib.mylibutils callback (not served here). */
package lib.mylibutils;

public interface OnContinueListener {
    void onContinueListener();
}
