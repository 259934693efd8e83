// Stands in for Compose's MeasureScope under its merged name.
package unnamed

interface MeasureContext
