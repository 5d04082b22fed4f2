package pt.dorririx.zsbmsmobile.utils

/**
 * Four message kinds, in order INFO, OK, WARNING and ERROR, with ordinals 0 to 3.
 */
enum class SnackType {
   INFO,
   OK,
   WARNING,
   ERROR
}
