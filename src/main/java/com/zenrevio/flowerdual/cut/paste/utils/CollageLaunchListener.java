/*
 * Receives the photo picker's result and turns it into a launch of the collage editor. It checks
 * the photo count against AppConfig.collageType. It then uses AppConfig.dataSource and
 * AppConfig.orientation to choose the activity class, CollageSettings.collageMode and the frame ID
 * array, and indexes that array with AppConfig.selectedPosition. A frame list click must therefore
 * have set those fields before photos are picked. onClose only hides the picker, so
 * DesUtils.showCollageFragment can show the same instance again.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.telvivo.libs.gallery.picker.PhotoPickerFragment;
import com.telvivo.libs.gallery.picker.PhotoPickerListener;
import com.telvivo.libs.main.CollageApplication;
import com.telvivo.libs.main.CollageSettings;
import com.telvivo.libs.main.Collage_CPort;
import com.telvivo.libs.main.Collage_Create;

class CollageLaunchListener implements PhotoPickerListener {
    /**
     * The activity that starts the editor and whose fragment manager holds the picker.
     */
    final FragmentActivity host;
    final PhotoPickerFragment fragment;

    CollageLaunchListener(FragmentActivity host, PhotoPickerFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        // Hiding rather than removing keeps the fragment under its tag, so the next
        // showCollageFragment call finds it and re-shows it instead of building a new one.
        host.getSupportFragmentManager().beginTransaction().hide(this.fragment).commit();
    }

    @Override
    public void onPhotosSelected(long[] photoIdList, int[] orientationList, boolean isScrapBook) {
        // frameIds is assigned only inside the branches below, and each branch also replaces the
        // default Collage_Create intent.
        int[] frameIds = null;
        Intent intent = new Intent(host, Collage_Create.class);

        // Dual needs exactly two photos: zero or one shows a toast and returns without starting
        // anything.
        if (AppConfig.collageType == 1) {
            //dual
            if (photoIdList.length == 0) {
                Toast.makeText(host, "Please select 2 images!!!", Toast.LENGTH_LONG).show();
                return;
            } else if (photoIdList.length == 1) {
                Toast.makeText(host, "Please select 2 images!!!", Toast.LENGTH_LONG).show();
                return;
            } else if (photoIdList.length == 2) {
                // dataSource is compared case-insensitively. Orientation 1 opens Collage_Create,
                // while 2 and 3 both open Collage_CPort. Dual always uses collage mode 1.
                if (AppConfig.dataSource.equalsIgnoreCase("offline")) {
                    if (AppConfig.orientation == 1) {
                        intent = new Intent(host, Collage_Create.class);
                        CollageSettings.collageMode = 1;
                        frameIds = AppConfig.offlineDualIds;
                    } else if (AppConfig.orientation == 2) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 1;
                        frameIds = AppConfig.offlineDualIds;

                    }else if (AppConfig.orientation == 3) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 1;
                        frameIds = AppConfig.offlineDualIds;

                    }
                } else if (AppConfig.dataSource.equalsIgnoreCase("online")) {
                    if (AppConfig.orientation == 1) {
                        intent = new Intent(host, Collage_Create.class);
                        CollageSettings.collageMode = 1;
                        frameIds = AppConfig.onlineShape2Ids;
                    } else if (AppConfig.orientation == 2) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 1;
                        frameIds = AppConfig.onlineShape2Ids;
                    }else if (AppConfig.orientation == 3) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 1;
                        frameIds = AppConfig.onlineShape2Ids;
                    }
                }
            }
        } else if (AppConfig.collageType == 2) {
            //single
            if (photoIdList.length == 0) {
                Toast.makeText(host, "Please select 1 photo!!!", Toast.LENGTH_LONG).show();
                return;
            } else if (photoIdList.length == 1) {
                if (AppConfig.dataSource.equalsIgnoreCase("offline")) {
                    if (AppConfig.orientation == 1) {
                        intent = new Intent(host, Collage_Create.class);
                        // Single always uses collage mode 6. Offline takes offlineSingleIds and
                        // online takes onlineShape1Ids.
                        CollageSettings.collageMode = 6;
                        frameIds = AppConfig.offlineSingleIds;
                    } else if (AppConfig.orientation == 2) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 6;
                        frameIds = AppConfig.offlineSingleIds;
                    }else if (AppConfig.orientation == 3) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 6;
                        frameIds = AppConfig.offlineSingleIds;
                    }
                } else if (AppConfig.dataSource.equalsIgnoreCase("online")) {
                    if (AppConfig.orientation == 1) {
                        intent = new Intent(host, Collage_Create.class);
                        CollageSettings.collageMode = 6;
                        frameIds = AppConfig.onlineShape1Ids;
                    } else if (AppConfig.orientation == 2) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 6;
                        frameIds = AppConfig.onlineShape1Ids;
                    }else if (AppConfig.orientation == 3) {
                        intent = new Intent(host, Collage_CPort.class);
                        CollageSettings.collageMode = 6;
                        frameIds = AppConfig.onlineShape1Ids;
                    }
                }
            }
        }
        // For example, online dual with orientation 2 and selectedPosition 5 opens Collage_CPort
        // with frame onlineShape2Ids[5], which is big_shape2_06.
        intent.putExtra("type", CollageApplication.defaultAlpha);
        // Precondition: selectedPosition must lie inside the chosen array, so for either offline
        // array it must be 0 or 1.
        intent.putExtra("frame", frameIds[AppConfig.selectedPosition]);
        // The picker's photo IDs, orientations and scrapbook flag are forwarded unchanged for the
        // editor to read.
        intent.putExtra("photo_id_list", photoIdList);
        intent.putExtra("photo_orientation_list", orientationList);
        intent.putExtra("is_scrap_book", isScrapBook);
        host.startActivity(intent);
    }
}
