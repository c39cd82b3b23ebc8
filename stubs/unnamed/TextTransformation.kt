// Stand-in for Compose UI's VisualTransformation.
package unnamed

interface TextTransformation
