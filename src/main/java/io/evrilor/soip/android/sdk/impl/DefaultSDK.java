package io.evrilor.soip.android.sdk.impl;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import io.evrilor.soip.android.sdk.ClassificationResultHandler;
import io.evrilor.soip.android.sdk.Command;
import io.evrilor.soip.android.sdk.IncorrectThreadException;
import io.evrilor.soip.android.sdk.InitializationException;
import io.evrilor.soip.android.sdk.InitializationListener;
import io.evrilor.soip.android.sdk.MML;
import io.evrilor.soip.android.sdk.MSS;
import io.evrilor.soip.android.sdk.MaskDataCallback;
import io.evrilor.soip.android.sdk.MaskDetails;
import io.evrilor.soip.android.sdk.PolicyController;
import io.evrilor.soip.android.sdk.SDK;
import io.evrilor.soip.android.sdk.SMS;
import io.evrilor.soip.android.sdk.StructuredMessage;
import io.evrilor.soip.android.sdk.VisualizationActions;
import io.evrilor.soip.android.sdk.aidata.BaseModelDef;
import io.evrilor.soip.android.sdk.cache.DictionaryCache;
import io.evrilor.soip.android.sdk.cache.EntityModelCache;
import io.evrilor.soip.android.sdk.cache.MSSCache;
import io.evrilor.soip.android.sdk.cache.ModelCache;
import io.evrilor.soip.android.sdk.cache.TemplateEntityCache;
import io.evrilor.soip.android.sdk.cache.VisualizationCache;
import io.evrilor.soip.android.sdk.commands.PredictEntitiesCommand;
import io.evrilor.soip.android.sdk.commands.PredictTreeCommand;
import io.evrilor.soip.android.sdk.commands.StringSplitCommand;
import io.evrilor.soip.android.sdk.commands.ValidateCommand;
import io.evrilor.soip.android.sdk.database.AIDependencyDAO;
import io.evrilor.soip.android.sdk.database.DatabaseManager;
import io.evrilor.soip.android.sdk.database.DexDataDAO;
import io.evrilor.soip.android.sdk.database.DictionaryDAO;
import io.evrilor.soip.android.sdk.database.MaskDAO;
import io.evrilor.soip.android.sdk.database.MatrixesDAO;
import io.evrilor.soip.android.sdk.database.VersionDAO;
import io.evrilor.soip.android.sdk.models.AIDependencyModel;
import io.evrilor.soip.android.sdk.models.DexData;
import io.evrilor.soip.android.sdk.models.Dictionary;
import io.evrilor.soip.android.sdk.models.IntentMatrixes;
import io.evrilor.soip.android.sdk.models.Version;
import io.evrilor.soip.android.sdk.ontology.TreeNode;
import io.evrilor.soip.android.sdk.util.FileUtil;
import io.evrilor.soip.android.sdk.util.ModelUtils;
import io.evrilor.soip.android.sdk.util.RegexUtils;
import io.evrilor.soip.android.sdk.visualization.CoreUtils;
import io.evrilor.soip.android.sdk.util.UpdateUtils;
import io.evrilor.soip.android.sdk.visualization.LogUtility;
import io.evrilor.soip.android.sdk.visualization.VisualizationExecutionImpl;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The on-device SDK. On its first init it loads the init file (an asset) into its database and
 * its files directory; every init then loads the caches, models and pipeline from there.
 * <p>
 * The init file is a JSON object: "version" (the data version); "files" (file name to the JSON
 * written as that file under Global.fileDir: model_info.json, entity_regex.json, spec.json,
 * card_mappings.json, templates.json); "Dictionary" (row name to its lines); "Matrixes" (intent
 * model name to {"w": [...], "i": [...]}, the weight and the bias matrix of each layer as lines,
 * see MatrixLoader); "DexData" ("prediction_trees": the tree as TreeNode JSON); "AIDependency"
 * (model name to {file name: JSON}, e.g. class_indexes.json {"class name": index}).
 * model_info.json lists the models: [{"name", "type": "intent" or "entity", "init_config" of an
 * entity model (EntityModel)}]; an intent model's layers are its Matrixes rows, its input the
 * Dictionary row intent_&lt;name&gt;.
 * <p>
 * spec.json is the pipeline: {"intent_threshold", "entity_threshold", "inferred_threshold",
 * "classify": [command lines], "extract": [command lines]}. A command line is space separated,
 * its first word the command: split (StringSplitCommand), tree (PredictTreeCommand), entities
 * (PredictEntitiesCommand), validate (ValidateCommand). classify runs on {"message", "word_indexes"}
 * and leaves the tree path under "path"; CardMappings turns it into category, sub-category and
 * "card"; extract then leaves the entities under "entities".
 * <p>
 * The reference file (an asset) maps the card templates' style, colour and string keys to the
 * app's resources; render draws a card with it.
 */
public class DefaultSDK implements SDK {

    private static final String VERSION = "1.0.0";
    private static DefaultSDK instance;

    private Context context;
    private final PolicyController policyController;
    private final String initFileName;
    private final String dbName;
    private final String referenceFileName;
    private final boolean enableUpdates;
    private final InitializationListener initializationListener;
    private volatile boolean initialized;
    private double intentThreshold, entityThreshold, inferredThreshold;
    private final List<Command> classifyCommands = new ArrayList<>();
    private final List<Command> extractCommands = new ArrayList<>();
    private final Map<String, JSONObject> modelConfig = new HashMap<>();
    private final Map<String, BaseModelDef> intentModels = new HashMap<>();
    private final Map<String, Map<Integer, String>> classIndexes = new HashMap<>();
    private TreeNode root;
    private JSONObject reference;

    DefaultSDK(DefaultSDKBuilder builder) {
        context = builder.context;
        policyController = builder.policyController != null ? builder.policyController : new HostHandlesNothing();
        initFileName = builder.initFileName;
        dbName = builder.dbName;
        referenceFileName = builder.referenceFileName;
        enableUpdates = builder.enableUpdates;
        initializationListener = builder.initializationListener;
        instance = this;
    }

    /**
     * The SDK made last.
     */
    public static DefaultSDK instance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The updater (UpdateUtils) gives the SDK a context where it has none.
     */
    public void context(Context context) {
        this.context = context;
    }

    public boolean isEnableUpdate() {
        return enableUpdates;
    }

    public Map<String, JSONObject> getModelConfig() {
        return modelConfig;
    }

    public TreeNode getROOT() {
        return root;
    }

    public BaseModelDef getIntentModel(String name) {
        return intentModels.get(name);
    }

    public Map<Integer, String> getClassIndexes(String model) {
        return classIndexes.get(model);
    }

    @Override
    public synchronized SDK init() throws InitializationException {
        if (initialized) {
            return this;
        }
        try {
            File dir = new File(context.getFilesDir(), "soip");
            dir.mkdirs();
            Global.fileDir = dir.getPath() + File.separator;
            DatabaseManager.init(context, dbName);
            if (VersionDAO.getInstance().getVersion() == null) {
                loadInitFile();
            }
            ModelCache.getInstance().init();
            RegexUtils.emptyEntityRegex();
            RegexUtils.loadEntityRegex();
            DictionaryCache.getInstance().init(context);
            CardMappings.init();
            TemplateEntityCache.getInstance().init();
            loadSpec();
            JSONArray models = new JSONArray(readFile("model_info.json"));
            for (int i = 0; i < models.length(); i++) {
                JSONObject model = models.getJSONObject(i);
                String name = model.getString("name");
                modelConfig.put(name, model);
                if ("intent".equals(model.optString("type"))) {
                    BaseModelDef intentModel = new BaseModelDef(name, null) {
                    };
                    intentModel.init(context);
                    intentModels.put(name, intentModel);
                    classIndexes.put(name, ModelUtils.readClassIndexes(name, "dependency", "class_indexes.json"));
                }
            }
            try (InputStream in = context.getAssets().open(referenceFileName)) {
                reference = new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8));
            }
            root = Global.mapper.readValue(DexDataDAO.getInstance().getDexData(DexDataDAO.PREDICTION_TREES_DEX).getData(), TreeNode.class);
            initialized = true;
        } catch (Exception e) {
            InitializationException failure = e instanceof InitializationException
                    ? (InitializationException) e : new InitializationException(String.valueOf(e));
            if (initializationListener != null) {
                initializationListener.initializationFailed(failure);
            }
            throw failure;
        }
        if (initializationListener != null) {
            initializationListener.initializationFinished();
        }
        return this;
    }

    private static String readFile(String name) throws Exception {
        byte[] data = FileUtil.readFileData(Global.fileDir + name);
        if (data == null) {
            throw new InitializationException("No " + name + " in " + Global.fileDir);
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    private void loadSpec() throws Exception {
        JSONObject spec = new JSONObject(readFile("spec.json"));
        intentThreshold = spec.getDouble("intent_threshold");
        entityThreshold = spec.getDouble("entity_threshold");
        inferredThreshold = spec.getDouble("inferred_threshold");
        classifyCommands.clear();
        extractCommands.clear();
        addCommands(spec.getJSONArray("classify"), classifyCommands);
        addCommands(spec.getJSONArray("extract"), extractCommands);
    }

    private static void addCommands(JSONArray lines, List<Command> commands) throws JSONException {
        for (int i = 0; i < lines.length(); i++) {
            String line = lines.getString(i);
            switch (line.split(" ")[0]) {
                case "split":
                    commands.add(new StringSplitCommand(line));
                    break;
                case "tree":
                    commands.add(new PredictTreeCommand(line));
                    break;
                case "entities":
                    commands.add(new PredictEntitiesCommand(line));
                    break;
                case "validate":
                    commands.add(new ValidateCommand(line));
                    break;
                default:
                    throw new InitializationException("Unknown pipeline command: " + line);
            }
        }
    }

    /**
     * Fills the database tables and the files directory from the init file.
     */
    private void loadInitFile() throws Exception {
        try (InputStream in = context.getAssets().open(initFileName)) {
            store(new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8)));
        }
    }

    /**
     * Stores a model bundle in the init file's format: its rows into the (empty) tables, then its
     * files. A downloaded model is stored the same way (AIModelUpdateTask).
     */
    public static void store(JSONObject init) throws Exception {
        List<Dictionary> dictionaries = new ArrayList<>();
        JSONObject dictionaryRows = init.getJSONObject("Dictionary");
        for (Iterator<String> it = dictionaryRows.keys(); it.hasNext(); ) {
            Dictionary dictionary = new Dictionary();
            dictionary.setName(it.next());
            dictionary.setData(lines(dictionaryRows.getJSONArray(dictionary.getName())));
            dictionaries.add(dictionary);
        }
        DictionaryDAO.getInstance().saveAll(dictionaries);
        List<IntentMatrixes> matrixes = new ArrayList<>();
        JSONObject matrixRows = init.getJSONObject("Matrixes");
        for (Iterator<String> it = matrixRows.keys(); it.hasNext(); ) {
            String model = it.next();
            JSONArray weights = matrixRows.getJSONObject(model).getJSONArray("w");
            JSONArray biases = matrixRows.getJSONObject(model).getJSONArray("i");
            for (int layer = 0; layer < weights.length(); layer++) {
                IntentMatrixes weight = new IntentMatrixes();
                weight.setName(model);
                weight.setW(layer);
                weight.setwData(lines(weights.getJSONArray(layer)));
                matrixes.add(weight);
                IntentMatrixes bias = new IntentMatrixes();
                bias.setName(model);
                bias.setI(layer);
                bias.setiData(lines(biases.getJSONArray(layer)));
                matrixes.add(bias);
            }
        }
        MatrixesDAO.getInstance().saveAll(matrixes);
        DexData trees = new DexData();
        trees.setName(DexDataDAO.PREDICTION_TREES_DEX);
        trees.setData(init.getJSONObject("DexData").get(DexDataDAO.PREDICTION_TREES_DEX).toString().getBytes(StandardCharsets.UTF_8));
        DexDataDAO.getInstance().insert(trees);
        List<AIDependencyModel> dependencies = new ArrayList<>();
        JSONObject dependencyRows = init.getJSONObject("AIDependency");
        for (Iterator<String> it = dependencyRows.keys(); it.hasNext(); ) {
            String model = it.next();
            JSONObject modelFiles = dependencyRows.getJSONObject(model);
            for (Iterator<String> names = modelFiles.keys(); names.hasNext(); ) {
                AIDependencyModel dependency = new AIDependencyModel();
                dependency.setModelName(model);
                dependency.setFileName(names.next());
                dependency.setFileJSONData(modelFiles.get(dependency.getFileName()).toString());
                dependencies.add(dependency);
            }
        }
        AIDependencyDAO.getInstance().saveAll(dependencies);
        Version version = new Version();
        version.setVersion(init.getString("version"));
        version.setLastUpdated(System.currentTimeMillis());
        VersionDAO.getInstance().insert(version);
        JSONObject files = init.getJSONObject("files");
        for (Iterator<String> it = files.keys(); it.hasNext(); ) {
            String name = it.next();
            FileUtils.writeStringToFile(new File(Global.fileDir + name), files.get(name).toString(), StandardCharsets.UTF_8);
        }
    }

    private static byte[] lines(JSONArray lines) throws JSONException {
        List<String> text = new ArrayList<>();
        for (int i = 0; i < lines.length(); i++) {
            text.add(lines.getString(i));
        }
        return String.join("\n", text).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public synchronized void dispose() {
        initialized = false;
        for (BaseModelDef intentModel : intentModels.values()) {
            intentModel.destroy();
        }
        intentModels.clear();
        classIndexes.clear();
        modelConfig.clear();
        classifyCommands.clear();
        extractCommands.clear();
        EntityModelCache.getInstance().clear();
        DictionaryCache.getInstance().destroy();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Cards are built in the theme of their time: drop the built ones so that they are built
     * again in the new theme.
     */
    @Override
    public void signalThemeUpdated(Context context) {
        this.context = context.getApplicationContext();
        for (String mssId : MSSCache.getInstance().getAllMssId()) {
            VisualizationCache.getInstance().resetDataForMssID(mssId);
        }
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getDataVersion() {
        Version version = VersionDAO.getInstance().getVersion();
        return version != null ? version.getVersion() : null;
    }

    @Override
    public double getEntityThreshold() {
        return entityThreshold;
    }

    @Override
    public double getIntentThreshold() {
        return intentThreshold;
    }

    @Override
    public double getInferredThreshold() {
        return inferredThreshold;
    }

    @Override
    public MaskDetails getBrandValues(String mask, long timestamp) {
        return MaskDAO.getInstance().getMaskDetailFor(mask);
    }

    @Override
    public String getReferenceFileName() {
        return referenceFileName;
    }

    @Override
    public PolicyController policyController() {
        return policyController;
    }

    @Override
    public MSS getMSS(String mssId) {
        return MSSCache.getInstance().getByMssId(mssId);
    }

    /**
     * ClassificationResultHandler declares no result method, so there is nothing to hand the
     * result to; classify gives it.
     */
    @Override
    public void asyncClassify(SMS sms, ClassificationResultHandler callback) {
    }

    /**
     * The category, sub-category, card and entities of an SMS; null while the SDK is not
     * initialised or when the pipeline fails. Runs off the main thread only.
     */
    @Override
    public StructuredMessage classify(SMS sms) throws IncorrectThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IncorrectThreadException("classify must not run on the main thread");
        }
        synchronized (this) {
            if (!initialized) {
                return null;
            }
            try {
                JSONObject base = new JSONObject();
                base.put("message", sms.msg());
                base.put("word_indexes", new JSONArray(Global.mapper.writeValueAsString(ModelUtils.splitWithIndex(sms.msg()))));
                for (Command command : classifyCommands) {
                    command.execute(base);
                }
                JSONObject mapping = CardMappings.getMappingForPath(base.optString("path"));
                base.put("category", mapping != null ? mapping.optString("category") : "");
                base.put("subCategory", mapping != null ? mapping.optString("subCategory") : "");
                base.put("card", mapping != null ? mapping.optString("card", "C010") : "C010");
                for (Command command : extractCommands) {
                    command.execute(base);
                }
                Map<String, String> entities = new HashMap<>();
                JSONObject found = base.optJSONObject("entities");
                if (found != null) {
                    for (Iterator<String> it = found.keys(); it.hasNext(); ) {
                        String name = it.next();
                        entities.put(name, found.getString(name));
                    }
                }
                return new Classified(sms, base.getString("category"), base.getString("subCategory"), base.getString("card"), entities);
            } catch (Exception e) {
                LogUtility.printStackTrace(e);
                return null;
            }
        }
    }

    /**
     * Schedules the update job (AIModelCheckForUpdateJobService) to run at once: it asks the
     * server for a newer model, card templates and brand details.
     */
    @Override
    public void asyncTryUpdate() {
        UpdateUtils.rescheduleUpdateJobForRunningImmediately(context);
    }

    /**
     * Draws the message's card (its template filled with its entities) into the view; nothing for
     * a message without a known template.
     */
    @Override
    public void render(FrameLayout view, StructuredMessage message) {
        MSS mss = getMSS(message.mssid());
        if (mss == null || reference == null) {
            return;
        }
        VisualizationExecutionImpl execution = new VisualizationExecutionImpl(view.getContext(), view, policyController, reference, message);
        execution.setMsgTimeStamp(message.sms().ts());
        execution.renderSmartMessageViewIntoLayout(mss.raw());
    }

    /**
     * Builds the views of the card template of this view type (MSSCache's) into the view, once
     * that template has been drawn; render then only fills them in.
     */
    @Override
    public void prepareForVisualization(FrameLayout view, int customTheme) {
        String mssId = MSSCache.getInstance().getMssIdFromViewType(customTheme);
        if (mssId != null && reference != null) {
            CoreUtils.createReferenceViewsFromMSSAndRender(view.getContext(), view, mssId, policyController, reference);
        }
    }

    /**
     * MaskDataCallback declares no result method; getBrandValues gives the details.
     */
    @Override
    public void getBrandValuesAsync(String bid, MaskDataCallback callback) {
    }

    /**
     * The policy when the host sets none: cards take the full width and every action does the
     * SDK's default.
     */
    private static class HostHandlesNothing implements PolicyController {

        @Override
        public int setWidthPercentageForView(int percentage) {
            return 0;
        }

        @Override
        public boolean executeOnAction(VisualizationActions actions, StructuredMessage message) {
            return false;
        }

        @Override
        public boolean executeOptionItemActions(VisualizationActions actions, FrameLayout layout, StructuredMessage message) {
            return false;
        }
    }

    /**
     * A classification result: the message, its category, sub-category and card, and the
     * entities found for that card.
     */
    private static class Classified implements StructuredMessage, MML {
        private final SMS sms;
        private final String category;
        private final String subCategory;
        private final String mssid;
        private final Map<String, String> entities;

        Classified(SMS sms, String category, String subCategory, String mssid, Map<String, String> entities) {
            this.sms = sms;
            this.category = category;
            this.subCategory = subCategory;
            this.mssid = mssid;
            this.entities = entities;
        }

        @Override
        public String asJSON() {
            try {
                return new JSONObject().put("category", category).put("subCategory", subCategory)
                        .put("mssid", mssid).put("entities", new JSONObject(entities)).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String category() {
            return category;
        }

        @Override
        public MML mml() {
            return this;
        }

        @Override
        public String mssid() {
            return mssid;
        }

        @Override
        public SMS sms() {
            return sms;
        }

        @Override
        public String subCategory() {
            return subCategory;
        }

        @Override
        public Map<String, String> entities() {
            return entities;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getMssid() {
            return mssid;
        }

        @Override
        public String getSubCategory() {
            return subCategory;
        }
    }
}
