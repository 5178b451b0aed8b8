/*
 * Runs a chat screen that sends typed, spoken or tapped text to a chatbot service and shows its
 * JSON replies as bot messages, with optional quick-reply buttons and an audio clip.
 * getRetrofitObject posts each text and walks the returned array. An item's action can start a
 * follow-up request (appointment, complaint, attestation, pension simulation), hide the mic, or
 * close the screen after a delay. The isOnClick flag is set when a user message is sent and
 * cleared by every bot message, and while it is set envoyerMessage and submit ignore new input.
 * Speech results from the SpeechRecognizer listener go through submit, and mp1 holds the single
 * clip that is playing.
 */
package com.sellalin.rcar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.adapter.MessageViewAdapter;
import com.sellalin.rcar.model.DemandeAttestationDto;
import com.sellalin.rcar.model.QuickrepliesItem;
import com.sellalin.rcar.model.RdvDto;
import com.sellalin.rcar.model.ReclamDto;
import com.sellalin.rcar.model.SimulationAffDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.ApiChatInterface;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.Message;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChatActivity extends BaseActivity {
    private RecyclerView chatListView;
    private EditText inputText;
    private ImageView envoyerBtn;
    private ImageView micBtn;
    private MessageViewAdapter adapter;
    private SpeechRecognizer sr;
    private static final String TAG = "SpeechRecognizer";
    private MediaPlayer mp1;
    /**
     * True from the moment envoyerMessage or submit sends a user message until mediaMessage shows
     * the next bot message; while true, both of them drop new input.
     */
    public boolean isOnClick;
    /**
     * onActivityResult acts only on results carrying this request code, submitting the first
     * recognized phrase.
     */
    private final int REQ_CODE = 100;
    /**
     * Filled by the simulation callback in getSimulationResult and read right after by
     * afficheSimulationMsg.
     */
    private SimulationAffDto simulationAffObj;
    /**
     * Used both as the Retrofit base URL and as the prefix of the simulation audio clip. A value
     * supplied through the property must end in '/', or Retrofit.Builder.baseUrl throws.
     */
    private String url_base = System.getProperty("rcar.chatbot.url", "https://chatbot.example/assistant/");
    // The fixed fallback message, also shown when an action's request fails.
    private static final String UNAVAILABLE = "للأسف أ سيدي/لالة، هاد الخدمة غير متوفرة حاليا، عاودو التجربة لاحقا من فضلكم.";
    // An action's post (appointment, complaint, attestation) shows the fallback message when it fails.
    private final Callback<Void> actionPosted = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            // A success adds no message here; only a non-2xx status or a transport failure reaches
            // the fallback, which also clears isOnClick.
            if (!response.isSuccessful()) {
                mediaMessage(UNAVAILABLE);
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            mediaMessage(UNAVAILABLE);
        }
    };

    // Sends the label of the clicked row (third child of its parent layout) as a chat message.
    View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The casts assume the tapped view sits in a RelativeLayout whose child at index 2 is
            // a TextView; any other row layout throws here.
            TextView label = (TextView) ((RelativeLayout) v.getParent()).getChildAt(2);
            label.addFocusables(null, v.getId(), 0);
            // Unlike envoyerMessage, this path neither checks isOnClick nor adds a user bubble:
            // the label text goes straight to the chatbot.
            getRetrofitObject(label.getText().toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate already runs with
        // this content view in place.
        setContentView(R.layout.activity_chat);
        super.onCreate(savedInstanceState);
        isOnClick = false;
        chatListView = findViewById(R.id.chat_list_view);
        chatListView.setHasFixedSize(true);
        inputText = findViewById(R.id.messageInput);
        envoyerBtn = findViewById(R.id.sendButton);
        micBtn = findViewById(R.id.iv_image);

        // An idle player, so audioPlayer and onDestroy can always release mp1 without a null
        // check.
        mp1 = new MediaPlayer();



        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getApplicationContext());
        // Items fill from the bottom, so a short conversation sits against the input bar as in a
        // chat.
        layoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(layoutManager);
        // The adapter owns this list from here on; messages are added only through adapter.add.
        final ArrayList<Message> messageList = new ArrayList<>();
        adapter = new MessageViewAdapter(ChatActivity.this, messageList);
        chatListView.setAdapter(adapter);

        sr = SpeechRecognizer.createSpeechRecognizer(this);

        sr.setRecognitionListener(new listener());

        envoyerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                envoyerMessage();
            }
        });

        micBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without RECORD_AUDIO this tap only requests the permission and does not start
                // listening.
                if (ContextCompat.checkSelfPermission(
                        ChatActivity.this, Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChatActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    Intent intent
                            = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                            getPackageName());

                    // Moroccan Arabic, up to five candidates; onResults submits only the first.
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-MA");
                    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

                    // Recognition runs asynchronously, and its outcome arrives in the listener
                    // class below.
                    sr.startListening(intent);
                }


            }
        });

        // The opening request goes out with no user bubble and without setting isOnClick, so the
        // user can type before the welcome reply arrives.
        getRetrofitObject("welcomemessage");

    }

    @Override
    protected void onDestroy() {
        // The recognizer's service connection and the last clip's player end with the screen.
        sr.destroy();
        mp1.release();
        super.onDestroy();
    }

    /**
     * Reads the input field and ignores empty text or a pending reply. For example, typing a
     * message while isOnClick is true does nothing, and the text stays in the field. Otherwise it
     * clears the field, shows the bubble, scrolls to it, locks input and posts the text.
     */
    public void envoyerMessage(){
        Message newMessage = new Message(inputText.getText().toString(), true);
        if(!newMessage.getMessage().isEmpty() && !isOnClick) {
            inputText.setText("");
            adapter.add(newMessage);

            chatListView.smoothScrollToPosition(adapter.getItemCount() - 1);
            isOnClick = true;
            getRetrofitObject(newMessage.getMessage());

        }

    }

    /**
     * Same steps as envoyerMessage for recognized speech, except it leaves the input field
     * untouched.
     */
    public void submit(String msg){
        Message newMessage = new Message(msg, true);
        if(!newMessage.getMessage().isEmpty() && !isOnClick) {
            adapter.add(newMessage);

            chatListView.smoothScrollToPosition(adapter.getItemCount() - 1);
            isOnClick = true;
            getRetrofitObject(newMessage.getMessage());

        }
    }

    /**
     * Enlarges the mic to 220 by 190 while the recognizer is ready and restores 151 by 129
     * afterwards. LayoutParams take these as raw pixels, not density-independent units.
     */
    public void changeicon(Boolean animation){
        ViewGroup.LayoutParams params = micBtn.getLayoutParams();
                if(animation){
                    params.width = 220;
                    params.height = 190;
                }
                else {
                    params.width = 151;
                    params.height = 129;
                }
                micBtn.setLayoutParams(params);

    }

    /**
     * Posts the text with the token, the stored username as id, and the usertype. The reply body
     * is expected to be a JSON array of message objects, and each object is rendered in order.
     */
    public void getRetrofitObject(final String msg){

        Map<String, String> result = new HashMap<>();
        String username = SecurePref.getInstance().getString("username") ;
        result.put("text", msg);
        result.put("token", ApiCalls.getToken() );
        result.put("id",  username );
        result.put("usertype",  SecurePref.getInstance().getString("usertype") );


        // A new client and Retrofit instance, with 120-second connect, read and write timeouts, is
        // built for every message.
        OkHttpClient okClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build()
                ;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url_base)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiChatInterface postService = retrofit.create(ApiChatInterface.class);

        Call<ResponseBody> call = postService.postChatMessage(result);

        // Retrofit on Android runs these callbacks on the main thread, which lets them update the
        // views and the adapter directly.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Every successful reply shows the mic again; a check action later in the same
                    // array hides it.
                    micBtn.setVisibility(View.VISIBLE);
                    try {

                        // The body can be read only once; a null body throws NullPointerException,
                        // which the catch below turns into the fallback message.
                        String body = response.body().string();
                        JSONArray jArray = new JSONArray(body);
                        Log.d("Uniapp : ", body );
                        for(int i=0;i<jArray.length();i++){
                            JSONObject json_data = new JSONObject(jArray.getJSONObject(i).toString());
                            // optString gives "" when the field is absent; when it is an array, it
                            // gives that array's JSON text, which is non-empty.
                            final String quickreplies  =json_data.optString("quickReplies");
                            String action  =json_data.optString("action");


                            // Each action is matched by its own if, so an item triggers the
                            // follow-up for its action and is still rendered as a message below.
                            if(!action.equals("")) {


                                if(action.equals("result_post_rv")){
                                    // postRV, postReclamation and getSimulationResult throw
                                    // JSONException on malformed data, which ends this loop in the
                                    // outer catch and shows the fallback.
                                    postRV(json_data);
                                }

                                if(action.equals("result_POST_reclamation")){
                                    postReclamation(json_data);
                                }

                                if(action.equals("post_demande_attestation")){
                                    getNumSequence(json_data);
                                }

                                if(action.equals("finish_activity")){

                                    // Closes the screen 4.4 seconds later; the rest of the array
                                    // is still rendered and any clip keeps playing until then.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 4400);
                                }

                                if(action.equals("getSimulation")){
                                    getSimulationResult(json_data);
                                }

                                if(action.equals("suivi_dossier_ar_check") || action.equals("suivi_dossier_ar_check_cnra") || action.equals("suivi_reclam_ar_check") ) {
                                    // The mic stays hidden until the next successful reply sets it
                                    // visible again.
                                    micBtn.setVisibility(View.GONE);
                                }

                            }


                            if(!quickreplies.equals("")){



                                List<QuickrepliesItem> qpItems = new ArrayList();
                                // getJSONArray throws if quickReplies holds a plain string rather
                                // than an array, which also lands in the outer catch.
                                JSONArray jArrayQuickreplies = json_data.getJSONArray("quickReplies");

                                qpItems.clear();
                                for(int j=0;j< jArrayQuickreplies.length();j++){
                                    JSONObject jobjQ = jArrayQuickreplies.getJSONObject(j);

                                    String title = jobjQ.getString("title");
                                    String value = jobjQ.getString("value");
                                    qpItems.add(new QuickrepliesItem(title, value));
                                }
                                // getString throws when text is missing. The outer catch then
                                // shows the fallback message, which re-enables input.
                                mediaMessage(json_data.getString("text"), qpItems);

                            }
                            else{
                                mediaMessage(json_data.getString("text"));
                            }

                            // Kept in its own try so an item without audiolink logs the
                            // JSONException and the loop continues with the next item.
                            try {
                                String audiolink = json_data.getString("audiolink");

                                if (!audiolink.isEmpty())
                                    audioPlayer(audiolink);

                            } catch (Exception e) {
                                Log.e("error", e.getMessage());
                            }
                        }

                    } catch (IOException | JSONException | NullPointerException e) {
                        // Items already shown stay in the list; the fallback is appended after
                        // them and the remaining items are skipped.
                        e.printStackTrace();
                        mediaMessage(UNAVAILABLE);
                    }
                } else {
                    mediaMessage(UNAVAILABLE);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mediaMessage(UNAVAILABLE);


            }
        });




    }


    /**
     * Both overloads add a bot-side message, scroll to it and clear isOnClick, which is what
     * re-enables user input after a reply.
     */
    private void mediaMessage(final String msg, final List<QuickrepliesItem> quickrepliesItemList) {

        Message newMessage = new Message(msg, false, quickrepliesItemList);
        adapter.add(newMessage);
        chatListView.smoothScrollToPosition(adapter.getItemCount() - 1);
        isOnClick = false;
    }

    private void mediaMessage(final String msg) {

        Message newMessage = new Message(msg, false);
        adapter.add(newMessage);
        chatListView.smoothScrollToPosition(adapter.getItemCount() - 1);
        isOnClick = false;
    }

    /**
     * Releases the current clip before starting a new one, so only one plays at a time. mp1 starts
     * as an empty player. prepareAsync() readies the remote stream without blocking the calling
     * thread, and the clip starts once it is prepared.
     */
    private void audioPlayer(String url) {
        try {
            MediaPlayer mp = new MediaPlayer();

            mp1.release();
            mp1 = mp;
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mp.setDataSource(url);

            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
        } catch (Exception e) {
            // A bad URL or player error is only printed; mp1 already points at the new player, so
            // the next clip or onDestroy still releases it.
            System.out.println(e.toString());
        }
    }

    /**
     * Only four callbacks act: the mic grows when the recognizer is ready and shrinks on end of
     * speech, on error and after results. The others only log.
     */
    class listener implements RecognitionListener {
        public void onReadyForSpeech(Bundle params)
        {
            Log.d(TAG, "onReadyForSpeech");
            changeicon(true);

        }
        public void onBeginningOfSpeech()
        {
            Log.d(TAG, "onBeginningOfSpeech");
        }
        public void onRmsChanged(float rmsdB)
        {
            Log.d(TAG, "onRmsChanged");

        }
        public void onBufferReceived(byte[] buffer)
        {
            Log.d(TAG, "onBufferReceived");
        }
        public void onEndOfSpeech()
        {
            Log.d(TAG, "onEndofSpeech");
            changeicon(false);
        }
        public void onError(int error)
        {
            Log.d(TAG,  "error " +  error);
            changeicon(false);
        }
        public void onResults(Bundle results)
        {
            String str = new String();
            Log.d(TAG, "onResults " + results);
            // Candidates come ordered by the recognizer's confidence, so index 0 is the best
            // match.
            ArrayList data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            for (int i = 0; i < data.size(); i++)
            {
                Log.d(TAG, "result " + data.get(i));
                str += data.get(i);
            }
            // The top candidate goes through submit, so it is dropped while a reply is pending. An
            // empty list throws here.
            submit(data.get(0).toString());
            changeicon(false);
        }
        public void onPartialResults(Bundle partialResults)
        {
            Log.d(TAG, "onPartialResults");
        }
        public void onEvent(int eventType, Bundle params)
        {
            Log.d(TAG, "onEvent " + eventType);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are only logged.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("requestCode", String.valueOf(requestCode));
        if(requestCode == REQ_CODE ){
            if (resultCode == RESULT_OK && null != data) {

                ArrayList<String> result = data
                        .getStringArrayListExtra(
                                RecognizerIntent.EXTRA_RESULTS);
                Log.d("speech",  result.get(0).toString());
                submit(result.get(0).toString());
            }
        }
    }


    /**
     * The action's data field is itself a JSON string holding the appointment form. A failed post
     * shows the fallback message.
     */
    public void postRV(JSONObject rdv) throws JSONException {
        String username = SecurePref.getInstance().getString("username");

        String data = rdv.optString("data");


        // Throws JSONException when data is not a JSON object; the caller's reply loop catches it.
        String dataRdv =getFormData(data);


        Log.d("RDVdata", dataRdv);
        ApiCalls.postRendezvous(username, dataRdv, actionPosted);

    }

    /**
     * The action's data string is turned by getFormData_rec into the complaint body. A failed post
     * shows the fallback through actionPosted.
     */
    public void postReclamation(JSONObject rec) throws JSONException {

        String data = rec.optString("data");
        String dataRec = getFormData_rec(data);
        Log.d("geDdata", dataRec);

        ApiCalls.postReclamation(dataRec,  actionPosted);
    }
    /**
     * Reads age from the action's data; a missing age is sent as "". On success, the body is
     * mapped to SimulationAffDto and three extra bot messages follow the item's own text.
     */
    public void getSimulationResult(JSONObject simobj) throws JSONException {
        String data = simobj.optString("data");
        JSONObject objSimulation = new JSONObject(data);
        String age = objSimulation.optString("age");
        String username = SecurePref.getInstance().getString("username");
        Log.d("SimulationResult val", age);

        ApiCalls.getSimulationAff(username, age, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful() && response.body() != null){
                    Log.d("SimulationResult : ", response.body().toString() );
                    // The JsonObject is printed back to text and parsed again, this time into the
                    // DTO.
                    simulationAffObj = GsonHelper.getGson().fromJson(response.body().toString(), SimulationAffDto.class);
                    afficheSimulationMsg();
                } else {
                    mediaMessage(UNAVAILABLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mediaMessage(UNAVAILABLE);
            }
        });
    }

    /**
     * Does nothing until a simulation result is stored. The monthly figure is the yearly total
     * with commas removed, divided by 12, and printed with at most two decimals. For example,
     * "12,345" becomes 12345 / 12 = 1028.75, and an empty total prints "0".
     */
    public void afficheSimulationMsg(){

        if (simulationAffObj != null) {
            DecimalFormat df = new DecimalFormat("0.##");

            mediaMessage(" المبلغ الشهري الخام ديال الخلصة ديالكم غادي يكون :" +
                    (!simulationAffObj.getTotal().isEmpty() ? df.format(Float.parseFloat(simulationAffObj.getTotal().replace(",", "")) / 12) : "0") + " درهم ");

            mediaMessage("هاد المبلغ راه تقريبي وتحسب على أساس واحد التقدير معين ديال السنوات الجاية. وما تيلزمناش بالأداء ديالو حيت المعاش غايتحسب على أساس الوضعية كيف ما هيا ف سن التقاعد");
            // The clip is fetched from the same base URL as the chatbot.
            audioPlayer(url_base+"sim_pens_ar_result.ogg");

            // Two fixed quick replies whose label and sent value are the same text.
            List<QuickrepliesItem> qpItems = new ArrayList();
            QuickrepliesItem qr = new QuickrepliesItem("نعم" , "نعم");
            QuickrepliesItem qr2 = new QuickrepliesItem("لا" , "لا");

            qpItems.add(qr);
            qpItems.add(qr2);
            mediaMessage("نقدر نساعدكم مازال بشيحاجة أخرى ؟ ممكن لكم تكتبو ليا أو تبركو على الميكرو اللي التحت باش تقولو ليا الطلب ديالكم", qpItems);
        }
    }

    /**
     * Combines the form fields from the action with the name, username and usertype kept in
     * SecurePref, then serializes the result with Gson. A missing form field becomes "" through
     * optString.
     */
    public String getFormData(String data) throws JSONException {
        JSONObject jsonObj = new JSONObject(data);

        String jour = jsonObj.optString("jour");
        String heure = jsonObj.optString("heure");

        RdvDto item = new RdvDto();
        item.setAdresseMail( jsonObj.optString("adresseMail"));
        item.setObjet( jsonObj.optString("objet"));
        item.setTel( jsonObj.optString("tel"));
        item.setFax( jsonObj.optString("fax"));
        item.setNomPrenom( SecurePref.getInstance().getString("nom") );
        item.setHeure( heure );
        item.setJour( jour );
        item.setIdentifiant( SecurePref.getInstance().getString("username") );
        item.setProfil( SecurePref.getInstance().getString("usertype") );


        Gson gs=new Gson();

       String dataRdv=gs.toJson(item);
        Log.e("RDV", "form data: " + dataRdv);

        return dataRdv;
    }
    /**
     * Keys are read exactly as spelled, including "adress". Product, channel and type are fixed
     * values.
     */
    public String getFormData_rec(String data) throws JSONException {

        JSONObject jsonObj = new JSONObject(data);

        ReclamDto item = new ReclamDto();
        item.setNom( SecurePref.getInstance().getString("nom"));
        item.setMail( jsonObj.optString("email"));
        item.setTelephone( jsonObj.optString("tel"));
        item.setGsm( jsonObj.optString("gsm"));
        item.setAdresse( jsonObj.optString("adress"));
        item.setVille( jsonObj.optString("ville"));
        item.setPays( jsonObj.optString("pays"));
        item.setReclamation( jsonObj.optString("reclamation"));
        item.setIdentifiant( SecurePref.getInstance().getString("username"));
        item.setProfil( SecurePref.getInstance().getString("usertype"));

        item.setProduit( "RCAR" );
        item.setCanal( "WEB" );
        item.setType( "REC" );

        // Runs after all the other setters, so it sees the filled-in item.
        item.setDescription(item.construireBodyDeclaration());

        Gson gs=new Gson();

        String dataRec=gs.toJson(item);
        Log.e("REC", "form data: " + dataRec);

        return dataRec;
    }


    /**
     * Two-step request: first fetch a sequence number, then post the attestation with it. A failed
     * or empty sequence response, or unreadable data, shows the fallback message.
     */
    public void getNumSequence(JSONObject attestation){
        // Captured now because the attestation is built later, inside the sequence callback.
        final String user_data = attestation.optString("data");
        Log.d("demanderAttestation", user_data);
        ApiCalls.getNumSeq( new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body is handled like a failed status, since the sequence number is
                // required.
                if(response.isSuccessful() && response.body() != null){
                    try {
                        demanderAttestation(response.body(), user_data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mediaMessage(UNAVAILABLE);
                    }
                } else {
                    mediaMessage(UNAVAILABLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mediaMessage(UNAVAILABLE);
            }
        });

    }

    /**
     * Parses the user's form, adds identity fields from SecurePref and fixed type, product,
     * profile and channel codes, and stamps the server's sequence number. It also adds a two-digit
     * year, an order number from Utils and today's date as dd/MM/yyyy. The item is then serialized
     * and posted, and a failure shows the fallback through actionPosted.
     */
    public void demanderAttestation(String num, String data) throws JSONException {

        JSONObject jsonObj = new JSONObject(data);
        DemandeAttestationDto item = new DemandeAttestationDto();
        item.setNomDemandeur(SecurePref.getInstance().getString("nom"));
        item.setMail( jsonObj.optString("email"));
        item.setAdresse( jsonObj.optString("adresse"));
        item.setIdTypeAttestation( jsonObj.optString("idTypeAttestation"));
        item.setTypeDemande( "D" );
        item.setNumeroClient( SecurePref.getInstance().getString("username"));
        item.setProduit( "RCAR" );
        item.setProfil( "REC" );
        item.setCanal( "MOBILE" );
        item.setSequence(num);
        item.setAnnee( Utils.dateToString(new Date(), "yy"));
        item.setNumeroDemande( Utils.getNumOrdre() );
        item.setDateDemande( Utils.dateToString(new Date(), "dd/MM/yyyy"));

        Gson gs=new Gson();

        String dataAttestation=gs.toJson(item);
        Log.e("AttestationActivity", "post data: " + dataAttestation);

        ApiCalls.postDemandeAttestation(dataAttestation, actionPosted);
    }
}
