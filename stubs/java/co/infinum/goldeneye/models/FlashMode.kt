// Stand-in for the GoldenEye camera library's FlashMode: the flash settings the camera takes.
package co.infinum.goldeneye.models

enum class FlashMode {
    ON,
    OFF,
    AUTO,
}
