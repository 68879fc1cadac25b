// Stand-in for the GoldenEye camera library's InitCallback: told when an opened camera is ready,
// or why it could not be opened.
package co.infinum.goldeneye

import co.infinum.goldeneye.config.CameraConfig

interface InitCallback {
    fun onReady(config: CameraConfig)

    fun onError(t: Throwable)
}
