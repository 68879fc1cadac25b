// Stand-in for the GoldenEye camera library's CameraConfig: the settings of the open camera.
package co.infinum.goldeneye.config

import co.infinum.goldeneye.models.FlashMode

interface CameraConfig : CameraInfo {
    var flashMode: FlashMode
}
