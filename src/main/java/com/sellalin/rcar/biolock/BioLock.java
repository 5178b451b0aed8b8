/*
 * Stores a login and password under a fingerprint and returns them later, using an AES key in the
 * Android keystore that is created to require user authentication. savePassword and
 * scanFingerPrint each prepare a Cipher, record which flow is running in _lockMode, and hand the
 * cipher to the single BiometricPrompt built by the constructor. The shared callback then encrypts
 * or decrypts with the unlocked cipher and reports to the store or login listener. The ciphertext
 * and IV live in PasswordManager, while the activation and alert flags live in their own
 * preference file, reached through static helpers.
 */
package com.sellalin.rcar.biolock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.sellalin.rcar.R;
import com.sellalin.rcar.crypto.Crypto;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class BioLock {

    /**
     * Preference keys for the PREF_NAME file, which is separate from the credentials file
     * PasswordManager uses.
     */
    private static final String SHOULD_SHOW_ALERT = "ssa";
    private static final String AUTH_KEY = "biolock_key_rcar";
    private static final String PREF_NAME = "bio_pref";
    private static final String ACTIVATED = "act";

    private static void setShouldShowAlert(Context context, boolean shouldShow) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putBoolean(SHOULD_SHOW_ALERT, shouldShow);
        editor.apply();
    }

    /**
     * Selects which flow the shared prompt callback serves, set just before authenticate so the
     * callback knows whether to decrypt or encrypt. While it is still NONE, errors reach no
     * listener.
     */
    private enum LockMode {
        AUTH, SAVE, NONE
    }

    /**
     * Credentials held in memory between savePassword and a successful prompt; they are cleared
     * only after they have been written.
     */
    private String _tmpPWD;
    private String _tmpUser;

    /**
     * Forgets the stored login, ciphertext and IV and marks the lock inactive; the alert
     * preference and the keystore key are left in place.
     */
    public static void clear(Context context) {
        PasswordManager.clear(context);
        setActivated(context, false);
    }


    private LockMode _lockMode = LockMode.NONE;

    public interface BioLoginListener {
        void onLoginSuccessful(String login, String password);

        void onLoginFailure(String message);
    }

    public interface BioStoreListener {
        void onPasswordStored(boolean success);
    }

    private Context _context;
    private BioLock() {
    }

    private BioLoginListener _bioLoginListener;
    private BioStoreListener _bioStoreListener;
    private BiometricPrompt _prompt;


    /**
     * Returns true until a do-not-show choice is stored, because a missing entry defaults to true.
     */
    public static boolean shouldShowActivationAlert(Context context) {
        return getPref(context).getBoolean(SHOULD_SHOW_ALERT, true);
    }

    public static void preventActivationAlert(Context context) {
        setShouldShowAlert(context, false);
    }

    public static void allowActivationAlert(Context context) {
        setShouldShowAlert(context, true);
    }

    /**
     * Shows a non-cancelable dialog from the biolock_activation_alert layout. Either button first
     * stores the do-not-show choice when the box is ticked, then calls the callback if one was
     * given; the cancel button also closes the dialog.
     */
    public static void showActivationAlert(Context context, ActivationAlertCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialog_layout = inflater.inflate(R.layout.biolock_activation_alert, null);
        final CheckBox checkBox = dialog_layout.findViewById(R.id.do_not_show_cb);

        builder.setView(dialog_layout);
        // The dialog is shown before the buttons are wired so the cancel handler can capture it.
        AlertDialog dialog = builder.show();


        View activate = dialog_layout.findViewById(R.id.activate_btn);
        activate.setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                preventActivationAlert(context);
            }
            if (callback != null) {
                callback.onActivation();
            }
        });

        View cancel = dialog_layout.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                preventActivationAlert(context);
            }
            if (callback != null) {
                callback.onCancellation();
            }
            dialog.cancel();
        });

    }

    /**
     * False until a password has been stored through the prompt, and false again after clear.
     */
    public static boolean isActivated(Context context) {
        return getPref(context).getBoolean(ACTIVATED, false);
    }

    public static void setActivated(Context c, boolean act) {
        SharedPreferences.Editor editor = getPref(c).edit();
        editor.putBoolean(ACTIVATED, act);
        editor.apply();
    }

    /**
     * The context must be a FragmentActivity, because initializePrompts casts it when building the
     * BiometricPrompt; any other Context throws ClassCastException there.
     */
    public BioLock(Context context) {
        _context = context;
        initializePrompts();
    }

    public void setBioLoginListener(BioLoginListener listener) {
        _bioLoginListener = listener;
    }

    public void setBioStoreListener(BioStoreListener listener) {
        _bioStoreListener = listener;
    }

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void initializePrompts() {
        // Callbacks run on the main thread, so listeners are called there too.
        Executor mainExecutor = ContextCompat.getMainExecutor(_context);
        BiometricPrompt.AuthenticationCallback mCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Errors, such as the user dismissing the prompt, are routed by mode: a login
                // failure carrying the system message, or a failed store.
                if(_lockMode == LockMode.AUTH){
                    if(_bioLoginListener != null){
                        _bioLoginListener.onLoginFailure(errString.toString());
                    }
                }else if(_lockMode == LockMode.SAVE){
                    if(_bioStoreListener != null){
                        _bioStoreListener.onPasswordStored(false);
                    }
                }

            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (_lockMode == LockMode.AUTH) {
                    //DECRYPT PASSWORD
                    Cipher cipher = result.getCryptoObject().getCipher();

                    // Reverses the save encoding. The stored Base64 text gives the ciphertext, the
                    // cipher unlocked by the fingerprint yields the Base64 form of the password,
                    // and decoding that gives the UTF-8 bytes, read back with the platform default
                    // charset.
                    byte[] encrypted = Base64.decode(PasswordManager.getPassword(_context), Base64.DEFAULT);
                    try {
                        byte[] decryptedp = cipher.doFinal(encrypted);
                        String decrypted = new String(Base64.decode(decryptedp, Base64.DEFAULT));
                        final String login = PasswordManager.getLogin(_context);
                        if (_bioLoginListener != null) {
                            _bioLoginListener.onLoginSuccessful(login, decrypted);
                        }
                    } catch (BadPaddingException | IllegalBlockSizeException e) {
                        if (_bioLoginListener != null) {
                            _bioLoginListener.onLoginFailure(e.getMessage());
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Writes only when savePassword left both values set; otherwise the success
                    // reaches no listener.
                    if(_tmpPWD != null && _tmpUser != null) {
                        Cipher cipher = null;
                        try {
                            cipher = result.getCryptoObject().getCipher();
                            // The provider chose the IV during init, so it is read from the cipher
                            // and stored beside the ciphertext for scanFingerPrint to rebuild.
                            byte[] iv = cipher.getIV();
                            // The password is Base64-encoded before encryption and the ciphertext
                            // is Base64-encoded after. For example, "abc" becomes "YWJj" plus the
                            // newline Base64.DEFAULT adds (5 bytes), PKCS7 pads that to one
                            // 16-byte block, and the stored text is 24 Base64 characters plus a
                            // newline.
                            String encrypted = Base64.encodeToString(cipher.doFinal(Base64.encode(_tmpPWD.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)), Base64.DEFAULT);
                            PasswordManager.saveCredentials(_context, _tmpUser, encrypted, Base64.encodeToString(iv, Base64.DEFAULT));
                            // Marked active only after encryption succeeded and the credentials
                            // were handed to PasswordManager.
                            setActivated(_context, true);
                            _tmpPWD = null;
                            _tmpUser = null;

                            if (_bioStoreListener != null) {
                                _bioStoreListener.onPasswordStored(true);
                            }

                        } catch (BadPaddingException | IllegalBlockSizeException e) {
                            e.printStackTrace();
                            if (_bioStoreListener != null) {
                                _bioStoreListener.onPasswordStored(false);
                            }
                        }
                    }
                }

            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that is not recognised leaves the prompt open for another try; the
                // outcome reaches the listeners through onAuthenticationError or
                // onAuthenticationSucceeded.
                super.onAuthenticationFailed();
            }
        };

        _prompt = new BiometricPrompt((FragmentActivity)_context, mainExecutor,
                mCallback);

    }

    public interface ActivationAlertCallback {
        void onCancellation();

        void onActivation();
    }

    /**
     * Needs API 23 for the KeyGenParameterSpec options Crypto uses, and canAuthenticate must
     * report BIOMETRIC_SUCCESS for a strong biometric.
     */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }


    public void scanFingerPrint(@NonNull BiometricPrompt.PromptInfo promptInfo) {
        // An empty stored IV decodes to zero bytes, and cipher.init then throws
        // InvalidAlgorithmParameterException, which is caught below and reported to the login
        // listener instead of showing the prompt.
        byte[] iv = Base64.decode(PasswordManager.getIV(_context), Base64.DEFAULT);
        try {
            // Same alias as savePassword, so decryption uses the key that encrypted the stored
            // password; the key is created if it is absent.
            SecretKey secretKey = Crypto.getSecretKeyOrCreate(AUTH_KEY, true);
            // The transformation matches the CBC block mode and PKCS7 padding that
            // Crypto.createKey allows for the key.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            // The mode is set only once init has succeeded, so a failure above leaves the previous
            // mode in place.
            _lockMode = LockMode.AUTH;
            _prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException | InvalidKeyException
                | Crypto.CryptoKeyException e) {
            e.printStackTrace();
            if (_bioLoginListener != null) {
                _bioLoginListener.onLoginFailure(e.getMessage());
            }
        }
    }


    /**
     * Holds the credentials until the prompt succeeds, after which the callback encrypts and
     * stores them. Failures before the prompt opens report false to the store listener.
     */
    public void savePassword(@NonNull BiometricPrompt.PromptInfo promptInfo, String login, String password) {
        _tmpPWD = password;
        _tmpUser = login;
        Cipher cipher = null;
        try {
            SecretKey secretKey = Crypto.getSecretKeyOrCreate(AUTH_KEY, true);
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // No IV is passed, so the provider generates one, which is read back after
            // authentication.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            _lockMode = LockMode.SAVE;
            _prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
        } catch (Crypto.CryptoKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            e.printStackTrace();
            if (_bioStoreListener != null) {
                _bioStoreListener.onPasswordStored(false);
            }
        }
    }

}
