// Stand-in for a Compose UI singleton chosen by kind (merged by the app's shrinker).
package unnamed

class MergedSingleton(@JvmField val kind: Int)
