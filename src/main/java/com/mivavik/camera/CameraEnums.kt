/*
 * Holds the camera's flash, capture-state and mode enums. The code parameter of each constant is
 * not kept as a property, so only the name and ordinal are readable. FlashState.next cycles the
 * flash setting.
 */
package com.mivavik.camera

class CameraEnums {

    enum class FlashState(code : Int){
        FLASH_AUTO(0),
        FLASH_ON(1),
        FLASH_OFF(2);
        /**
         * Cycles by ordinal from AUTO to ON to OFF and back. In VIDEO mode, OFF skips AUTO through
         * one recursive call and lands on ON.
         */
        fun next(cameraMode: CameraMode): FlashState {
            val values = FlashState.values()
            val nextOrdinal = (ordinal + 1) % values.size
            return if(cameraMode == CameraMode.VIDEO && values[nextOrdinal] == FLASH_AUTO) {
                // flash-auto is skipped when camera is in video mode
                values[nextOrdinal].next(cameraMode)
            }else{
                values[nextOrdinal]
            }
        }

    }

    enum class CameraState(code : Int){
        STATE_PREVIEW(0),
        STATE_WAITING_LOCK(1),
        STATE_WAITING_PRECAPTURE(2),
        STATE_WAITING_NON_PRECAPTURE(4),
        STATE_PICTURE_TAKEN(5)
    }

    enum class CameraMode(code : Int){
        PHOTO(0),
        VIDEO(1)
    }

}
