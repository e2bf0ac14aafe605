/*
 * Combines two helpers: handling the single photo picker fragment kept under the tag
 * "myFragmentTag", and turning Base64 DES ciphertext into a string. showCollageFragment creates
 * the picker once, adds it and wires it to a CollageLaunchListener; later calls only show it again
 * after onClose has hidden it. getCollageFragment looks it up by the same tag. AppConfig calls
 * decrypt at class load to build firstFramePath.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.util.Base64;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvivo.libs.gallery.picker.PhotoPickerFragment;
import com.telvivo.libs.gallery.picker.PhotoPickerListener;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    /**
     * Returns null until showCollageFragment has added the picker.
     */
    public static PhotoPickerFragment getCollageFragment(FragmentActivity activity) {
        return (PhotoPickerFragment) activity.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
    }

    public static PhotoPickerFragment showCollageFragment(FragmentActivity activity, int resId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PhotoPickerFragment collageFragment = (PhotoPickerFragment) fragmentManager.findFragmentByTag("myFragmentTag");
        // First call: add the picker into container resId under the tag, attach the launch
        // listener, and bring the container to the front so it draws above its siblings.
        if (collageFragment == null) {
            collageFragment = new PhotoPickerFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(resId, collageFragment, "myFragmentTag");
            fragmentTransaction.commit();
            // The listener is set only here, on creation; the re-show branch relies on the
            // instance already carrying it.
            collageFragment.setListener(createCollageController(activity, collageFragment));
            activity.findViewById(resId).bringToFront();
        } else {
            // Later calls show the instance that onClose hid, keeping its listener and state.
            activity.getSupportFragmentManager().beginTransaction().show(collageFragment).commit();
        }
        return collageFragment;
    }

    public static PhotoPickerListener createCollageController(FragmentActivity activity, PhotoPickerFragment collageFragment) {
        return new CollageLaunchListener(activity, collageFragment);
    }

    /**
     * Builds a DES key from the UTF-8 bytes of the key string, Base64-decodes the input with
     * default flags, and decrypts it with the provider's default "DES" transformation. The
     * plaintext bytes become a String in the platform default charset. Each checked exception
     * listed below prints its stack trace and returns the input unchanged, so on failure callers
     * get back the ciphertext. Malformed Base64 throws IllegalArgumentException, which is not
     * caught here.
     */
    public static String decrypt(String str) {
        try {
            DESKeySpec dESKeySpec = new DESKeySpec("YOUR_DES_KEY".getBytes("UTF8"));
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            byte[] bytes = Base64.decode(str, 0);
            Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, generateSecret);
            return new String(instance.doFinal(bytes));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return str;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return str;
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
            return str;
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            return str;
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
            return str;
        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
            return str;
        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
            return str;
        }
    }
}
