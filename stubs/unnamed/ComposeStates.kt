// Stands in for Compose's State and MutableState under the names the decompiled code uses.
package unnamed

typealias ObservableValue<T> = androidx.compose.runtime.State<T>
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
