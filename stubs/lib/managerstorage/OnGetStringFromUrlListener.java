/* Stand-in for the maker's download callback (not served here). */
package lib.managerstorage;

public interface OnGetStringFromUrlListener {
    void OnSuccessListener(String data);

    void OnFailListener();
}
