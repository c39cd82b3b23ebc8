// Stand-in for Compose UI's PathNode.MoveTo at the origin of a vector path.
package unnamed

class PathStart
