/*
 * Sends files to the server as asynchronous multipart POST requests and turns each server reply
 * into a typed result for a caller-supplied callback. Each public method follows the same path:
 * buildRequest from BaseApi makes a form builder for one endpoint URL, fields and file parts are
 * added, and build().enqueue(...) sends it with an anonymous StringCallback. That callback's
 * onResponse hands the body to a local handleResponse, which runs BaseApi.parseResponse and then
 * calls onSuccess or onFail. The methods differ in the endpoint, the form fields, how the reply
 * data is mapped with the shared gson instance, and which error code a failure reports.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.zego.bean.ShopInfoBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every method returns as soon as the request is queued, so results only ever arrive through the
 * callback it was given. No state is kept between calls apart from the inherited gson used to map
 * reply data.
 */
public class FileUploadApi extends BaseApi {

    /**
     * Log tag taken from the simple class name, so it reads "FileUploadApi". Every handler that
     * logs uses it except uploadCallRecording, which logs without a tag.
     */
    public static final String TAG = FileUploadApi.class.getSimpleName();


    /**
     * On success the server's content text reaches onSuccess; a refusal reports the server's errno
     * and content. A transport error or an exception while parsing reports -1 with the fixed
     * message.
     */
    public void uploadMediaFile(String mediatype, final File file, final ResultCallback<String> resultCallback) {
        // Only this method builds its URL from CommonApiUrls; the others use FileApi, CallApi or
        // ServerConfig. All of them pass MiChatApplication.HOST as the host.
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                CommonApiUrls.getInstance().getUploadMediaUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("mediatype", mediatype);
        // file.getName() runs while the form is being built, so a null file throws here in the
        // caller's thread and no callback is called.
        postFormBuilder.addFile("attachment", file.getName(), file);
        // enqueue only queues the request, so this method returns before any callback runs.
        // Callers must not expect a result when it returns.
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                // The callback is a StringCallback, so the body arrives as a String and the cast
                // just restores that type.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            // handleResponse is a plain method of the anonymous callback, not an override. It is
            // called only from onResponse and runs on whatever thread delivers the response.
            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        resultCallback.onSuccess(apiResponse.getContent());
                    } else {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-1, "上传失败");
                }
            }
        });
    }


    /**
     * Unlike uploadMediaFile, success here also requires a data element, and that data is mapped
     * to an UploadPicBean. The getsmallpic value is sent as its own form field next to the media
     * type and the attachment.
     */
    public void uploadSmallPic(String mediatype, final File file, String getsmallpic, final ResultCallback<UploadPicBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                FileApi.getInstance().getUploadUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addParam("getsmallpic", getsmallpic);
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    // A reply marked successful but carrying no data still goes to onFail. It
                    // keeps the server's errno and content, so the caller may receive a failure
                    // whose errno is the server's success code.
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    } else {
                        UploadPicBean uploadPicBean = gson.fromJson(apiResponse.getData(), UploadPicBean.class);
                        resultCallback.onSuccess(uploadPicBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors thrown while parsing or mapping report -101, not the -1 used for
                    // transport errors, so callers can tell the two kinds of failure apart.
                    resultCallback.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * The MessageVoiceBean is held by the anonymous callback and passed back in every onSuccess
     * and onFail call, which lets the caller match a result to the message it sent. Transport
     * errors, refusals and parse errors all report -1, so the server's errno is never forwarded.
     */
    public void uploadVoiceMessage(String mediatype, final File file, String getsmallpic, MessageVoiceBean messageVoiceBean, final VoiceUploadCallback<UploadPicBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                FileApi.getInstance().getUploadMsgUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addParam("getsmallpic", getsmallpic);
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                // onFail is called before the debug log line, so the caller is told of the failure
                // before messageVoiceBean is read for its message id.
                resultCallback.onFail(-1, "上传失败",messageVoiceBean);
                Logger.debug(TAG, "onError----uploadVoiceFile----Exception=" + e+"----messageVoiceBean="+messageVoiceBean.getMsg_id());
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        // The server's errno is replaced by -1, but the server's content text is
                        // still passed on as the message.
                        resultCallback.onFail(-1, apiResponse.getContent(),messageVoiceBean);
                    } else {
                        UploadPicBean uploadPicBean = gson.fromJson(apiResponse.getData(), UploadPicBean.class);
                        resultCallback.onSuccess(uploadPicBean,messageVoiceBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-1, "上传失败",messageVoiceBean);
                }
            }
        });

    }

    /**
     * Works like uploadVoiceMessage: it uses the same message upload URL and the same fields, maps
     * data to UploadPicBean, and returns the MessageVideoBean with every callback. It logs the
     * exception on error but not the message id.
     */
    public void uploadVideoMessage(String mediatype, final File file, String getsmallpic, MessageVideoBean messageVideoBean, final VideoUploadCallback<UploadPicBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                FileApi.getInstance().getUploadMsgUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addParam("getsmallpic", getsmallpic);
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1,"上传失败",messageVideoBean);
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        resultCallback.onFail(-1, apiResponse.getContent(),messageVideoBean);
                    } else {
                        UploadPicBean uploadPicBean = gson.fromJson(apiResponse.getData(), UploadPicBean.class);
                        resultCallback.onSuccess(uploadPicBean,messageVideoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-1, "上传失败",messageVideoBean);
                }
            }
        });

    }


    /**
     * The type decides what is sent. For type 2 the form holds "type"="2" and a part named "file".
     * For any other type, such as 1, the form holds only "type"="1", and file is never read, so it
     * is not dereferenced on that path.
     */
    public void uploadTypedFile(final int type, final File file, final TypedCallback<UploadTypeBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                FileApi.getInstance().getAuthResultUrl(MiChatApplication.HOST));
        PostFormBuilder dataBuilder;
        if (type == 2) {
            // Concatenating with "" turns the int into its decimal string. The builder returned by
            // the chained calls is the one that gets built and sent.
            dataBuilder = postFormBuilder.addParam("type", "" + type).addFile("file", file.getName(), file);
        } else {
            dataBuilder = postFormBuilder.addParam("type", "" + type);
        }
        dataBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                // Every failure path passes null as the third argument, so callers must not read a
                // bean from onFail.
                resultCallback.onFail(-1, "上传失败", null);
            }

            public void handleResponse(String response, long id) {
                // Unlike the other handlers, this one does not log the raw response before parsing
                // it.
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        UploadTypeBean uploadTypeBean = gson.fromJson(apiResponse.getData(), UploadTypeBean.class);
                        // On success the caller receives both the server's content text and the
                        // mapped UploadTypeBean. A refusal or a reply with no data reports -1 with
                        // the server's content.
                        resultCallback.onSuccess(apiResponse.getContent(), uploadTypeBean);
                    } else {
                        resultCallback.onFail(-1, apiResponse.getContent(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-1, "上传失败", null);
                }
            }
        });
    }


    /**
     * Uploads a single attachment to the URL from getAskPhotoUrl and maps the reply data to a
     * FileInfoBean. Refusals and replies with no data report -1, not the server's errno.
     */
    public void uploadAttachment(final File file, final ResultCallback<FileInfoBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(), FileApi.getInstance().getAskPhotoUrl(MiChatApplication.HOST));
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        FileInfoBean fileInfoBean = gson.fromJson(apiResponse.getData(), FileInfoBean.class);
                        resultCallback.onSuccess(fileInfoBean);
                    } else {
                        resultCallback.onFail(-1, apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-1, "上传失败");
                }
            }
        });
    }


    /**
     * Sends both user ids and the call id as form fields along with the recording. Transport
     * failures report -1 with the exception's text, not a fixed message.
     */
    public void uploadCallRecording(final String fromId, final String toId, final String callId, final File file, final ResultCallback<String> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                CallApi.getInstance().getCallVoiceUploadUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("from_userid", fromId);
        postFormBuilder.addParam("to_userid", toId);
        postFormBuilder.addParam("callid", callId);
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.error("exception=" + e.toString());
                resultCallback.onFail(-1, e.toString());
            }

            // There is no try/catch here. An exception from parseResponse, or from reading the 502
            // data below, is not turned into onFail and propagates out of onResponse.
            public void handleResponse(String response, long id) {
                ApiResponse apiResponse = BaseApi.parseResponse(response);
                if (apiResponse.isSuccess()) {
                    resultCallback.onSuccess(apiResponse.getContent());
                } else if (apiResponse.getErrno() == 502) {
                    String url = apiResponse.getData().getAsJsonObject().get("gotourl").getAsString();
                    url = UrlDecoder.decode(url);
                    resultCallback.onFail(apiResponse.getErrno(), url);
                } else {
                    resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }

            }
        });

    }

    /**
     * Uses the same upload URL and the same reply handling as uploadSmallPic, including -101 on
     * exceptions. It sends a get_type field in place of getsmallpic.
     */
    public void uploadMediaWithType(String get_type, String mediatype, final File file, final ResultCallback<UploadPicBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                FileApi.getInstance().getUploadUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("get_type", get_type);
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    } else {
                        UploadPicBean uploadPicBean = gson.fromJson(apiResponse.getData(), UploadPicBean.class);
                        resultCallback.onSuccess(uploadPicBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-101, "上传失败");
                }
            }

        });

    }


    /**
     * Sends mediatype, type, is_replace and talent_id together with the attachment, and maps
     * successful data to UploadResultBean. Refusals keep the server's errno, and exceptions report
     * -101.
     */
    public void uploadTalentFile(String mediatype, String type, String is_replace, String talent_id, final File file, final ResultCallback<UploadResultBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(), FileApi.getInstance().getUploadTalentUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addParam("type", type);
        postFormBuilder.addParam("is_replace", is_replace);
        postFormBuilder.addParam("talent_id", talent_id);
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    } else {
                        UploadResultBean uploadResultBean = gson.fromJson(apiResponse.getData(), UploadResultBean.class);
                        resultCallback.onSuccess(uploadResultBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-101, "上传失败");
                }
            }

        });

    }


    /**
     * Posts to the same URL and handles replies the same way as uploadTalentFile, but sends no
     * talent_id field.
     */
    public void uploadReplacementFile(String mediatype, String type, String is_replace, final File file, final ResultCallback<UploadResultBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(), FileApi.getInstance().getUploadTalentUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addParam("type", type);
        postFormBuilder.addParam("is_replace", is_replace);

        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    } else {
                        UploadResultBean uploadResultBean = gson.fromJson(apiResponse.getData(), UploadResultBean.class);
                        resultCallback.onSuccess(uploadResultBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-101, "上传失败");
                }
            }

        });

    }

    /**
     * Every entry of picFiles is added through addFiles under the part name "attachment[]", and
     * the single file goes under "converfiles". The same URL and reply handling as
     * uploadTalentFile apply.
     */
    public void uploadFilesWithCover(String mediatype, String type, String is_replace, Map<String, File> picFiles, final File file, final ResultCallback<UploadResultBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(), FileApi.getInstance().getUploadTalentUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addParam("type", type);
        postFormBuilder.addParam("is_replace", is_replace);
        postFormBuilder.addFiles("attachment[]", picFiles);
        postFormBuilder.addFile("converfiles", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    } else {
                        UploadResultBean uploadResultBean = gson.fromJson(apiResponse.getData(), UploadResultBean.class);
                        resultCallback.onSuccess(uploadResultBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-101, "上传失败");
                }
            }

        });

    }

    /**
     * Both file and converfiles are read for their names while the form is built, so both must be
     * non-null. The ProgressCallback also receives upload progress through inProgress.
     */
    public void uploadSceneFiles(String scene, String mediatype, final File file, final File converfiles, final ProgressCallback<UploadResultBean> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(), FileApi.getInstance().getUploadShortVideoUrl(MiChatApplication.HOST));
        postFormBuilder.addParam("scene", scene);
        postFormBuilder.addParam("mediatype", mediatype);
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.addFile("converfiles", converfiles.getName(), converfiles);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void inProgress(float progress, long total, long id) {
                super.inProgress(progress, total, id);
                Logger.w(TAG, "inProgress progress=" + progress + "---total=" + total + "---id=" + id);
                resultCallback.inProgress(progress, total, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    } else {
                        UploadResultBean uploadResultBean = gson.fromJson(apiResponse.getData(), UploadResultBean.class);
                        resultCallback.onSuccess(uploadResultBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-101, "上传失败");
                }
            }

        });

    }


    /**
     * The address depends on ServerConfig.server. When it is null, a fixed fallback upload address
     * is used. Otherwise ServerConfig.baseUrl plus "/file/upload.php" is used, so the check tests
     * server while the URL comes from baseUrl.
     */
    public void uploadToFileServer(final File file, final ProgressCallback<String> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                ServerConfig.server == null ? "https://files.example/file/upload.php" : ServerConfig.baseUrl + "/file/upload.php");
        postFormBuilder.addFile("attachment", file.getName(), file);
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void inProgress(float progress, long total, long id) {
                super.inProgress(progress, total, id);
                Logger.w(TAG, "inProgress progress=" + progress + "---total=" + total + "---id=" + id);
                resultCallback.inProgress(progress, total, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                resultCallback.onFail(-1, "上传失败");
            }

            public void handleResponse(String response, long id) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = BaseApi.parseResponse(response);
                    // The data must be a JSON object with a "url" member. For example, data
                    // {"url":"x"} calls onSuccess("x"), while data {} goes to onFail even though
                    // the reply was successful. Data that is not an object makes getAsJsonObject
                    // throw, which the catch reports as -101.
                    if (apiResponse.isSuccess() && !(apiResponse.getData() == null)) {
                        JsonObject data = apiResponse.getData().getAsJsonObject();
                        if (data.has("url")) {
                            String url = data.get("url").getAsString();
                            resultCallback.onSuccess(url);
                        } else {
                            resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } else {
                        resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCallback.onFail(-101, "上传失败");
                }
            }

        });

    }


    /**
     * Posts with no form fields to an address chosen by the same ServerConfig.server null check as
     * uploadToFileServer. The reply data is mapped to a list of ShopInfoBean.
     */
    public void fetchShopList(final ResultCallback<List<ShopInfoBean>> resultCallback) {
        PostFormBuilder postFormBuilder = buildRequest(HttpMethod.post(),
                ServerConfig.server == null ? "https://shop.example/shop_live.html" : ServerConfig.baseUrl + "/shop_live.html");
        postFormBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Transport errors report -1 with the exception's text, and nothing is logged.
                resultCallback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                // Parsing happens outside the try, so an unparsable body throws out of onResponse
                // instead of reaching onFail. Only the gson mapping below is guarded.
                ApiResponse apiResponse = BaseApi.parseResponse(response);
                try {
                    // isSuccess is never checked, so any reply whose data maps to the list counts
                    // as a success. Gson's fromJson returns null for null JSON input, so a reply
                    // with no data gives onSuccess(null). The anonymous TypeToken subclass keeps
                    // the generic List type for gson.
                    List<ShopInfoBean> infoBeanList = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShopInfoBean>>() {
                    }.getType());
                    resultCallback.onSuccess(infoBeanList);
                } catch (Exception e) {
                    // A mapping failure reports the server's errno and content, not a fixed code.
                    resultCallback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }

            }
        });

    }


}
