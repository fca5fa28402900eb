/*
 * Shows one CSP dialog fragment per launch, chosen from the launching intent's extras or from
 * whether CSP is initiated. onCreate builds the fragment, hands it the argument bundle and either
 * shows it as a dialog or, for biometrics, adds it into the emptyLayout container. The fragment is
 * kept in a field so that onPause can end it with code 1 when the activity finishes before the
 * dialog has ended itself. attachBaseContext applies the current default locale to the activity's
 * resources.
 */
package ru.ZalteVio.JCSP.tools.common.window;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

import ru.ZalteVio.JCSP.CSPInternalConfig;
import ru.ZalteVio.JCSP.tools.common.window.id.IDialogId;
import ru.cprocsp.ACSP.tools.common.AppUtils;
import ru.cprocsp.ACSP.tools.common.CSPNotificationManager;
import ru.cprocsp.JCSP.R;

/**
 * Базовый класс для активности с диалогами JCSP.
 */
public class CSPDialogActivity
        extends AppCompatActivity
        implements IDialogId, DialogConstants {

    /**
     * Set only on a first creation in onCreate; stays null after recreation from saved state, so
     * onPause then ends nothing.
     */
    protected CSPDialog dialogFragment;

    /**
     * Установка заданной локали.
     */
    private Context updateResources(Context context, final Locale locale) {
        // Changes the process-wide default locale as well as the returned context's configuration.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();

        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * При подключении контекста Activity
     * установить заданную локаль.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Passes the current default locale, so the activity is rebuilt with whatever locale is
        // already the default.
        super.attachBaseContext(updateResources(newBase, Locale.getDefault()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    //----( для биометрии применяем тему без панели действий
        Bundle args = getIntent().getExtras();
        // The theme is set before setContentView so that the layout is inflated with it.
        if (args != null && args.getInt("PIN_TYPE") == -2) {
            setTheme(R.style.ZalteVio_AppTheme_NoActionBar);
        }
        setContentView(R.layout.activity_dialog);

        // Only on API levels 35 and above.
        if (Build.VERSION.SDK_INT > 34) {
            AppUtils.setWindowInsets(findViewById(R.id.emptyLayout));
        }

        CSPNotificationManager.deleteCSPNotification(this, getSystemService(NotificationManager.class));

        // On recreation the fragment manager restores the existing fragment itself, so returning
        // here avoids adding a second one.
        if (null != savedInstanceState) {
            return;
        }

        boolean bBio = false;

        if (!CSPInternalConfig.isInitiated()) {
            //----( CSP не инициализирован - сообщаем об этом пользователю
            String sMessage = getString(R.string.InterruptedCSPOperation);

            // The intent's extras are replaced, so PIN_TYPE and FUN_RESULT are ignored and only
            // the OK button is offered.
            args = new Bundle();
            args.putString("MESSAGE", sMessage);
            args.putBoolean("CANCEL_ENABLED", false);
            args.putBoolean("OK_ENABLED", true);

            dialogFragment = new CSPMessage();
        } else if (null != args) {
            // getLong and getInt return 0 when the key is missing, so a bundle without PIN_TYPE
            // falls to the default branch.
            long lFunRs = args.getLong("FUN_RESULT");
            int iPinType = args.getInt("PIN_TYPE");

            switch (iPinType) {
                case -3: {
                    //------( выбор ридера
                    dialogFragment = new CSPSelectReader();

                    break;
                }

                case -1: {
                    //------( гарантированно выводимое сообщение
                    dialogFragment = new CSPMessage();

                    break;
                }

                case -2: {
                    //------( Биометрия
                    dialogFragment = new CSPBio();

                    bBio = true;

                    break;
                }

                default: {
                    // For this result code only Cancel is offered and no PIN is requested.
                    if (lFunRs == -2146893789L) {
                        //------( сообщение об ошибке, доступна только отмена
                        dialogFragment = new CSPMessage();

                        args.putBoolean("CANCEL_ENABLED", true);
                        args.putBoolean("OK_ENABLED", false);
                    } else {
                        //------( диалог с пин-кодом
                        dialogFragment = new CSPPin();

                        args.putBoolean("CANCEL_ENABLED", true);
                    }
                }
            }
        }

        if (dialogFragment != null) {
            dialogFragment.setCurrentVersion(4);
            // args is never null here: every branch that creates a fragment either uses the
            // non-null extras or builds a new bundle.
            dialogFragment.setArguments(args);

            FragmentManager fm = getSupportFragmentManager();
            if (bBio) {
                //------( биометрия встраивается в разметку, а не показывается диалогом
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.add(R.id.emptyLayout, dialogFragment, null);
                // Putting the transaction on the back stack lets Back remove the embedded
                // biometric fragment.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                dialogFragment.show(fm, "dialog");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //------( при закрытии активности завершаем диалог, если он ещё не был завершён
        if (isFinishing()) {
            // The isCallingEndDialog check keeps endDialog from running twice when the dialog has
            // already started ending itself.
            if (null != dialogFragment && !dialogFragment.isCallingEndDialog()) {
                dialogFragment.endDialog(1, null);
            }
        }
    }
}
