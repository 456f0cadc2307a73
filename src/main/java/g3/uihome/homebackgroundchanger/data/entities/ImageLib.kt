/*
 * Pairs a name with a path; value equality compares both strings.
 */
package g3.uihome.homebackgroundchanger.data.entities

data class ImageLib(val name: String, val path: String)
