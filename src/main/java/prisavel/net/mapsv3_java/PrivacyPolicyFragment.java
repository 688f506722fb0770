/*
 * Shows the app's privacy statement as fixed text in a dialog fragment, using the same layout as
 * the credits screen. onCreateView inflates the layout and onViewCreated fills its text view.
 * onStart and onStop show and hide the host activity's action bar, so the bar is visible only
 * while this screen is started.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class PrivacyPolicyFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold a TextView with the id textView, which onViewCreated looks up;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // The lookup can only happen here, after inflation, because the view passed in is the one
        // that onCreateView returned.
        TextView textView = view.findViewById(R.id.textView);
        // The whole statement is a single concatenated string literal that is set in one call.
        // Section breaks come only from the embedded newlines, so any change to the wording or
        // layout of the text has to be made in this literal.
        textView.setText("Mongolia Offline Map Data Usage Privacy Policy\n" +
                "Application Privacy Statement\n\n" +
                "Summary : This app DOES NOT COLLECT ANY DATA. This is an offline app." +
                "\n\n\n" +
                "This privacy statement (“Privacy Statement”) applies to the treatment of personally identifiable information submitted by, or otherwise obtained from, you in connection with the associated application (“Application”). The Application is provided by \"Sample Studio\" (and may be provided by \"Sample Studio\" on behalf of a \"Sample Studio\" licensor or partner (“Application Partner”). By using or otherwise accessing the Application, you acknowledge that you accept the practices and policies outlined in this Privacy Statement." +
                "\n\n" +
                "WHAT PERSONAL INFORMATION DOES \"Sample Studio\" COLLECT?" +
                "\n\n" +
                "This application works as an offline app. This app does not send any data to a developer backend. All the location data collected from the app are only saved inside the app. Thus, \"Sample Studio\" does not collect any data from this application. Every data collected from user ( your location, your places search queries) are only saved inside the application. All these data will be deleted when you uninstall the application." +
                "\n\n" +
                "APPLICATION PARTNER TREATMENT OF PERSONAL INFORMATION." +
                "\n\n" +
                "\"Sample Studio\" will not provide personal information to the applicable Application Partner." +
                "\n\n" +
                "WILL \"Sample Studio\" SHARE ANY OF THE PERSONAL INFORMATION IT RECEIVES?" +
                "\n\n" +
                "\"Sample Studio\" will not provide any personal information it receives." +
                "\n\n" +
                "THIRD PARTY APPLICATIONS/WEBSITES." +
                "\n\n" +
                "The Application will not permit you to link to other applications or websites." +
                "\n\n" +
                "CHANGES TO THIS PRIVACY STATEMENT." +
                "\n\n" +
                "\"Sample Studio\" may amend this Privacy Statement from time to time. Use of information we collect now is subject to the Privacy Statement in effect at the time such information is used. If we make changes in the way we use personal information, we will notify you by posting an announcement on our Site. Users are bound by any changes to the Privacy Statement when he or she uses or otherwise accesses the Application after such changes have been first posted." +
                "\n\n" +
                "QUESTIONS OR CONCERNS." +
                "\n\n" +
                "If you have any questions or concerns regarding privacy on our Website, please send us a detailed message at contact@samplestudio.example. We will make every effort to resolve your concerns." +
                "\n\n" +
                "Effective Date: May 10, 2019"
                );
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity)(this.getActivity())).getSupportActionBar().show();
        ((AppCompatActivity)(this.getActivity())).getSupportActionBar().setTitle("Privacy Policy");
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)(this.getActivity())).getSupportActionBar().hide();
    }
}
