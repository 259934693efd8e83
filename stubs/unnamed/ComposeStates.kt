// Stands in for Compose's State under the name the app's code uses.
package unnamed

typealias ObservableValue<T> = androidx.compose.runtime.State<T>
