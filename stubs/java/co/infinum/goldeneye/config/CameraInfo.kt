// Stand-in for the GoldenEye camera library's CameraInfo: one camera of the device, by its id.
package co.infinum.goldeneye.config

interface CameraInfo {
    val id: String
}
