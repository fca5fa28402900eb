/*
 * Parses the signing server's policy response into CA policies and processing templates.
 * importFromAPI reads the top-level "caPolicies" and "processingTemplates" arrays, hands each
 * element to the nested importFromJSON factories and keeps only the elements that did not come
 * back null. Those factories catch their own errors, so one bad entry is dropped without failing
 * the whole import. A missing top-level array sets the inherited wasImported flag to false. Array
 * and map getters replace null with an empty value and store it, so they never return null.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Параметры сервера подписи.
 *
 */
public final class SignServerParams extends __net_ApiResult implements Serializable{
    final static private String TAG = "SignServerParams";

    /**
     * Информация о шаблоне процессинга.
     */
    public static final class ProcessingTemplateInfo {
        int id;
        String description;

        private ProcessingTemplateInfo() {
        }

        /**
         * Получить описание шаблона.
         * @return Описание шаблона
         */
        public String getDescription() {
            return description;
        }

        /**
         * Получить идентификатор шаблона.
         * @return Идентификатор шаблона
         */
        public int getId() {
            return id;
        }


        /**
         * Returns null instead of throwing when reading the object fails; importFromAPI drops such
         * entries.
         */
        public static ProcessingTemplateInfo importFromJSON(JSONObject object) {
            try {
                ProcessingTemplateInfo templateInfo = new ProcessingTemplateInfo();

                templateInfo.id = _JSONUtils.getInt(object, "id");
                templateInfo.description = _JSONUtils.getString(object, "description");

                return templateInfo;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import processing temple info", e);
            }

            return null;
        }
    }

    /**
     * Built only inside CaPolicies.importFromJSON, which discards entries missing name,
     * descriptionUri or templates, so imported instances have all three set.
     */
    public static class TemplateInfo {

        protected String name;
        protected String descriptionUri;
        protected String[] templates;

        private TemplateInfo() {}

        public String getDescriptionUri() {
            return descriptionUri;
        }

        public String getName() {
            return name;
        }

        public String[] getTemplates() {
            // Lazily replaces a null array with an empty one and keeps it, so callers can iterate
            // without a null check.
            if (templates == null) templates = new String[0];
            return templates;
        }
    }

    @SuppressWarnings("unused")
    public static final class SubjectNameComponent {
        String name;
        boolean isRequired;
        int order;
        String oid;
        String stringIdentifier;
        String value;

        private SubjectNameComponent() {
        }

        public String getName() {
            return name;
        }

        public boolean isRequired() {
            return isRequired;
        }

        public int getOrder() {
            return order;
        }

        public String getOid() {
            return oid;
        }

        public String getStringIdentifier() {
            return stringIdentifier;
        }

        public String getValue() {
            return value;
        }

        /**
         * oid and name use JSONObject.getString, which throws when the key is missing or null;
         * such a component makes this method return null, and the caller leaves it out.
         */
        public static SubjectNameComponent importFromJSON(JSONObject object) {
            try {
                SubjectNameComponent component = new SubjectNameComponent();

                component.isRequired = _JSONUtils.getBoolean(object, "isRequired");
                component.order = _JSONUtils.getInt(object, "order");
                component.oid = object.getString("oid");
                component.name = object.getString("name");
                component.value = _JSONUtils.getString(object, "value");
                component.stringIdentifier = _JSONUtils.getString(object, "stringIdentifier");

                return component;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import subject name component", e);
            }

            return null;
        }
    }

    /**
     * Политика УЦ подписи.
     */
    public static final class CaPolicies {

        /**
         * The server's caType text must match one of these names exactly, because Enum.valueOf is
         * used; any other text leaves caType null.
         */
        public enum CAType {
            ZalteVioCA15Enroll,
            ZalteVioCA20Enroll,
            DSSOutOfBandEnroll,
        }

        int id;
        String name;
        boolean active;
        boolean snChangesEnable;
        boolean allowUserMode;
        CAType  caType;
        SubjectNameComponent[] namePolicy;
        HashMap<String, String[]> ekuTemplates;
        TemplateInfo[] templateInfoArray;

        private CaPolicies() {
        }

        public CAType getCaType() {
            return caType;
        }

        public HashMap<String, String[]> getEkuTemplates() {
            if (ekuTemplates == null) ekuTemplates = new HashMap<>();
            return ekuTemplates;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public SubjectNameComponent[] getNamePolicy() {
            if (namePolicy == null) namePolicy = new SubjectNameComponent[0];
            return namePolicy;
        }

        public TemplateInfo[] getTemplateInfos() {
            if (templateInfoArray == null) templateInfoArray = new TemplateInfo[0];
            return templateInfoArray;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isAllowUserMode() {
            return allowUserMode;
        }

        public boolean isSnChangesEnable() {
            return snChangesEnable;
        }

        /**
         * Parses one CA policy in stages: id, name, flags and CA type first, then name policy, EKU
         * templates and template infos. Each stage runs in its own try, so a failure in one stage
         * keeps what the other stages produced. Returns null only when something outside those
         * inner blocks throws.
         */
        public static CaPolicies importFromJSON(JSONObject object) {
            try {
                CaPolicies caPolicies = new CaPolicies();

                caPolicies.id = _JSONUtils.getInt(object, "id");
                caPolicies.name = _JSONUtils.getString(object, "name");

                caPolicies.active = _JSONUtils.getBoolean(object, "active");
                caPolicies.snChangesEnable = _JSONUtils.getBoolean(object, "snChangesEnable");
                caPolicies.allowUserMode = _JSONUtils.getBoolean(object, "allowUserMode");
                String caTypeString = _JSONUtils.getString(object, "caType");
                try {
                    // valueOf throws for an unknown or null name; the inner catch keeps the rest
                    // of the policy and leaves caType null.
                    caPolicies.caType = CAType.valueOf(caTypeString);
                } catch (Exception e) {
                    _LogSystem.w(TAG, "Failed to recognize CA type", e);
                }

                try {
                    // A missing namePolicy array leaves namePolicy null, which getNamePolicy turns
                    // into an empty array.
                    JSONArray namePoliciesJSON = object.getJSONArray("namePolicy");
                    ArrayList<SubjectNameComponent> regionBufferArray = new ArrayList<>();

                    for (int i = 0; i < namePoliciesJSON.length(); i++) {
                        JSONObject rawSubjectNameComponent = namePoliciesJSON.getJSONObject(i);
                        SubjectNameComponent component = SubjectNameComponent.importFromJSON(rawSubjectNameComponent);

                        // Example: three components where one lacks "oid" give a namePolicy of
                        // length 2, in the order they appear in the JSON.
                        if (component == null) {
                            _LogSystem.e(TAG, "Failed to import SubjectNameComponent from " + rawSubjectNameComponent.toString());
                        } else {
                            regionBufferArray.add(component);
                        }
                    }

                    // Reached only when every element could be read as an object; otherwise the
                    // catch leaves namePolicy null rather than partly filled.
                    caPolicies.namePolicy = new SubjectNameComponent[regionBufferArray.size()];
                    regionBufferArray.toArray(caPolicies.namePolicy);

                } catch (Exception e) {
                    _LogSystem.w(TAG, "Failed to import subject name components", e);
                }


                try {
                    // The map is created before reading, so an absent or null ekuTemplates gives
                    // an empty map, and a failure midway keeps the keys stored before it.
                    caPolicies.ekuTemplates = new HashMap<>();
                    if (object.has("ekuTemplates") && !object.isNull("ekuTemplates")) {
                        JSONObject ekuTemplates = object.getJSONObject("ekuTemplates");

                        Iterator<String> iterator = ekuTemplates.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Every value must be an array of strings; for example,
                            // {"1.2.3":["a","b"]} stores the key with a two-element array.
                            JSONArray array = ekuTemplates.getJSONArray(key);
                            String[] values = new String[array.length()];
                            for (int i = 0; i < array.length(); i ++) {
                                values[i] = array.getString(i);
                            }
                            caPolicies.ekuTemplates.put(key, values);
                        }
                    }

                } catch (Exception e) {
                    _LogSystem.w(TAG, "Failed to import ekuTemplates", e);
                }

                try {
                    // Without a templates key, templateInfoArray stays null until getTemplateInfos
                    // replaces it with an empty array.
                    if (object.has("templates") && !object.isNull("templates")) {
                        JSONArray jsonArray = object.getJSONArray("templates");
                        ArrayList<TemplateInfo> array = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject templateInfo = jsonArray.getJSONObject(i);
                            TemplateInfo info = new TemplateInfo();

                            if (templateInfo.has("name") && !templateInfo.isNull("name")) {
                                info.name = templateInfo.getString("name");
                            }

                            if (templateInfo.has("descriptionUri") && !templateInfo.isNull("descriptionUri")) {
                                info.descriptionUri = templateInfo.getString("descriptionUri");
                            }

                            if (templateInfo.has("templates") && !templateInfo.isNull("templates")) {
                                ArrayList<String> buffer = new ArrayList<>();
                                JSONArray temps = templateInfo.getJSONArray("templates");
                                for (int j = 0; j < temps.length(); j++) buffer.add(temps.getString(j));
                                info.templates = new String[buffer.size()];
                                buffer.toArray(info.templates);
                            }

                            // Entries missing any of the three fields are skipped; for example,
                            // two entries where one has no descriptionUri give an array of length
                            // 1. An empty templates list still counts as present.
                            if (info.name != null && info.descriptionUri != null && info.templates != null) {
                                array.add(info);
                            }
                        }
                        // If an element throws earlier in the loop, this assignment is skipped and
                        // the array stays null rather than partly filled.
                        caPolicies.templateInfoArray = new TemplateInfo[array.size()];
                        array.toArray(caPolicies.templateInfoArray);
                    }
                } catch (Exception e) {
                    _LogSystem.e(TAG, "Failed to import templates", e);
                }

                return caPolicies;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import CA policy", e);
            }

            return null;
        }
    }


    /**
     * Filled only by importFromAPI, without the entries whose parsing returned null.
     */
    CaPolicies[] caPolicies;
    ProcessingTemplateInfo[] processingTemplates;


    /**
     * Получить политики УЦ.
     * @return Политики УЦ
     */
    public CaPolicies[] getCaPolicies() {
        if (caPolicies == null) caPolicies = new CaPolicies[0];
        return caPolicies;
    }

    /**
     * Получить информацию о шаблонах процессинга.
     * @return Информация о шаблонах процессинга
     */
    public ProcessingTemplateInfo[] getProcessingTemplates() {
        if (processingTemplates == null) processingTemplates = new ProcessingTemplateInfo[0];
        return processingTemplates;
    }



    @Override
    public SignServerParams importFromAPI(String apiResponse) {
        try {
            JSONObject object = new JSONObject(apiResponse);

            ArrayList<CaPolicies> caPoliciesBuffer = new ArrayList<>();
            // getJSONArray throws when caPolicies is missing, which ends the import with
            // wasImported false; the same holds for processingTemplates below, and in that case
            // caPolicies has already been replaced.
            JSONArray caPoliciesJSON = object.getJSONArray("caPolicies");
            for (int i = 0; i < caPoliciesJSON.length(); i++) {
                CaPolicies caPolicy = CaPolicies.importFromJSON(caPoliciesJSON.getJSONObject(i));
                if (caPolicy != null) caPoliciesBuffer.add(caPolicy);
            }

            caPolicies = new CaPolicies[caPoliciesBuffer.size()];
            caPoliciesBuffer.toArray(caPolicies);



            ArrayList<ProcessingTemplateInfo> templatesBufferArray = new ArrayList<>();
            JSONArray templatesJSON = object.getJSONArray("processingTemplates");
            for (int i = 0; i < templatesJSON.length(); i++) {
                ProcessingTemplateInfo processingTemplateInfo =
                        ProcessingTemplateInfo.importFromJSON(templatesJSON.getJSONObject(i));

                if (processingTemplateInfo != null) templatesBufferArray.add(processingTemplateInfo);
            }

            processingTemplates = new ProcessingTemplateInfo[templatesBufferArray.size()];
            templatesBufferArray.toArray(processingTemplates);

            wasImported = true;
            return this;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to import Sign Server params", e);
            // Fields assigned before the failure keep their new values.
            wasImported = false;
        }

        return this;
    }
}
