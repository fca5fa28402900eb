/*
 * One-argument function that captures a string and applies it in one of twenty behaviors picked by
 * caseId. Several cases write the string into a ConfigRecord argument through Appearances or
 * PropertyKeys and return the Unit instance. Others pass the string and the argument to view-model
 * or DAO helpers and return the helper's result. One case tests a pair's first element against the
 * string, and one merges an incoming chunk into the string. Each case casts the argument to its
 * own type, so an argument of the wrong type fails with a cast error.
 */
package unnamed;

import com.obrolio.core.database.dao.CachedDocumentDao_Impl;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeUiState;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeViewModel;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaIssueUiState;
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi;
import com.obrolio.feature.onboarding.ukep.common.SignSheetState;
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel;

public final class UiActionHandler implements Function1 {
    /**
     * Chooses the behavior; values outside 0 to 18 run the default branch.
     */
    public final int caseId;
    public final String text;

    public UiActionHandler(String str, int i) {
        this.caseId = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = this.text;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        switch (this.caseId) {
            case 0:
                ConfigRecord configRecord = (ConfigRecord) obj;
                Appearances.setMode(configRecord, 1);
                Appearances.setLabel(configRecord, str);
                return kotlinUnit;
            case 1:
                Appearances.setText((ConfigRecord) obj, str);
                return kotlinUnit;
            case 2:
                // Cases 2 to 4, 10 to 12 and 16 onward pass the string and the cast argument to
                // the named helper and return its result unchanged.
                return CaApplicationViewModel.appendStage$lambda$3$lambda$1(str, (CaIssueUiState) obj);
            case 3:
                return CaFormViewModel.markSlotUploading$lambda$3$lambda$1(str, (DocSlotUi) obj);
            case 4:
                return CachedDocumentDao_Impl.queryByKey(str, (DbConnection) obj);
            case 5:
                // Stores the text as a one-element styled-text list under ITEMS and sets the level
                // to 0.
                StyledText styledText = new StyledText(str);
                ConfigRecord configRecord2 = (ConfigRecord) obj;
                PropertyDescriptor[] fields = Appearances.FIELDS;
                configRecord2.put(PropertyKeys.ITEMS, CollectionUtils.toList(styledText));
                Appearances.setLevel(configRecord2, 0);
                return kotlinUnit;
            case 6:
                Appearances.setLabel((ConfigRecord) obj, str);
                return kotlinUnit;
            case 7:
                // Returns, as a boxed Boolean, whether the pair's first element matches the
                // captured string; a null pair fails at getClass.
                Pair2 pair2 = (Pair2) obj;
                pair2.getClass();
                return Objects2.matches(pair2.first, str);
            case 8:
                ConfigRecord configRecord3 = (ConfigRecord) obj;
                Appearances.setText(configRecord3, str);
                Appearances.setLevel(configRecord3, 5);
                return kotlinUnit;
            case 9:
                // Same steps as case 8: set the text, then set the level to 5.
                ConfigRecord configRecord4 = (ConfigRecord) obj;
                Appearances.setText(configRecord4, str);
                Appearances.setLevel(configRecord4, 5);
                return kotlinUnit;
            case 10:
                return MchdSendEmployeeViewModel.withEmail$lambda$1$lambda$0(str, (MchdSendEmployeeUiState.Form) obj);
            case 11:
                return MchdSendEmployeeViewModel.withPhone$lambda$1$lambda$0(str, (MchdSendEmployeeUiState.Form) obj);
            case 12:
                return MchdSendEmployeeViewModel.withFullName$lambda$1$lambda$0(str, (MchdSendEmployeeUiState.Form) obj);
            case 13:
                // Sets the label, then stores a scale of 0.0f in the record.
                ConfigRecord configRecord5 = (ConfigRecord) obj;
                Appearances.setLabel(configRecord5, str);
                PropertyKey scale = PropertyKeys.SCALE;
                PropertyDescriptor field = Appearances.FIELDS[10];
                configRecord5.put(scale, 0.0f);
                return kotlinUnit;
            case 14:
                // Merges an incoming chunk with the captured text; a null chunk fails at getClass.
                // For example, with captured "ab", a chunk "c" for which Strings.isComplete is
                // false gives "abc"; a complete chunk "x" keeps "ab" because it is shorter, while
                // a complete "xyz" replaces it.
                String str2 = (String) obj;
                str2.getClass();
                // A complete value replaces the current one unless it is shorter; anything else is appended
                if (Strings.isComplete(str2)) {
                    // Equal length also replaces, since the test is greater-or-equal.
                    if (str2.length() >= str.length()) {
                        str = str2;
                    }
                } else {
                    str = str.concat(str2);
                }
                return str;
            case 15:
                ConfigRecord configRecord6 = (ConfigRecord) obj;
                PropertyDescriptor[] fields2 = Appearances.FIELDS;
                configRecord6.put(PropertyKeys.NAME, str);
                return kotlinUnit;
            case 16:
                return UkepApplicationViewModel.markSlotUploading$lambda$3$lambda$1(str, (DocSlotUi) obj);
            case 17:
                return UkepIntroViewModel.withPin$lambda$1$lambda$0(str, (SignSheetState) obj);
            case 18:
                return UkepIntroViewModel.withCertificateId$lambda$1$lambda$0(str, (SignSheetState) obj);
            // Every caseId above 18 or below 0 lands here and expects a DocSlotUi.
            default:
                return UkepIssueViewModel.markSlotCaptured$lambda$5$lambda$1(str, (DocSlotUi) obj);
        }
    }
}
