package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.J.l;
import static stubserver.J.o;
import static stubserver.J.s;

/**
 * Stand-in for the device API root (D/ = /device/api), the SSO identity provider page, the
 * version check, activity tracking, the link shortener and the image server.
 */
final class DeviceApi {
    private final StubServer srv;
    private final Store st;

    DeviceApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    void register() {
        // --- sign-in family
        srv.open("POST", "D/Authentication", this::authenticate);
        srv.open("POST", "D/Authentication/TwoStepSignIn", this::twoStep);
        srv.open("POST", "D/Authentication/ForgetPin", c -> {
            JsonObject u = st.userByLogin(J.dec(c.h("LoginId")));
            if (u == null || !u.has("_pin")) {
                c.fail(404, 3, "User information not found");
            } else {
                c.ok();
            }
        });
        srv.open("POST", "D/Authentication/GetSSOClientDetails", this::ssoDetails);
        srv.open("POST", "D/Authentication/SigninFromDeviceSaml", this::ssoSignIn);
        srv.open("POST", "D/REGISTRATION/Create", this::register);
        srv.open("GET", "SSO/signin", this::idpPage);
        srv.open("POST", "SSO/signin", this::idpPost);
        srv.open("POST", "SSO/acs", c -> c.send(200, J.utf8(samlPage(form(c).get("SAMLResponse"), "")), "text/html"));
        srv.open("POST", "D/AppVersion/GetAppVersion", c -> c.ok(J.arr(st.t("appVersions"))));
        srv.on("POST", "D/UserSystemMap", c -> {
            st.add("devices", o("PWUserID", c.userId(), "_body", c.obj()));
            c.ok();
        });

        // --- user, licence, profile data
        srv.on("GET", "D/PackageItem", c -> c.ok(new JsonArray()));
        srv.on("GET", "D/User", c -> c.ok(user(c.user)));
        srv.on("POST", "D/Contact/UserProfileUpdate", this::profileUpdate);
        srv.open("GET", "D/Location", c -> c.ok(J.arr(c.ql("action") == 2
                ? st.where("states", "CountryID", c.ql("countryId")) : st.t("countries"))));
        srv.on("GET", "D/MasterData/GerAccountPropertyList", c -> c.ok(J.arr(st.where("accountProperties", "_type", c.ql("Type")))));
        srv.on("GET", "D/MasterData/GetprojectRoleList", c -> c.ok(J.arr(st.t("projectRoles"))));
        srv.on("GET", "D/CustomProperty", c -> c.ok(J.arr(st.t("customProperties"))));
        srv.on("GET", "D/Lookup", c -> c.ok(J.arr(st.where("lookups", "_customAttributeID", c.ql("customAttributeId")))));

        // --- projects, invitations, sync
        srv.on("GET", "D/Project", this::projects);
        srv.on("POST", "D/Project/favorite", c -> {
            JsonObject p = project(c, c.ql("pinProjectId"));
            if (p != null) {
                JsonArray fav = p.has("_favorites") ? p.getAsJsonArray("_favorites") : new JsonArray();
                fav.remove(J.el(c.userId()));
                if (c.ql("isFavorite") == 1) {
                    fav.add(c.userId());
                }
                p.add("_favorites", fav);
                c.ok();
            }
        });
        srv.on("POST", "D/Project/GetProjectStorageInfo", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : c.arr()) {
                JsonObject p = project(c, id.getAsLong());
                if (p == null) {
                    return;
                }
                out.add(o("PINProjectID", id.getAsLong(), "FileCount", docs(id.getAsLong()).size(),
                        "FolderCount", st.where("folders", "PINProjectID", id.getAsLong()).size(),
                        "ProjectSize", size(id.getAsLong()), "ProjectSizeUnit", "B"));
            }
            c.ok(out);
        });
        srv.on("GET", "D/ProjectResponse", c -> c.ok(J.arr(st.where("invitations", i -> l(i, "_user") == c.userId() && l(i, "ResponseStatus") == 1))));
        srv.on("POST", "D/ProjectResponse", this::answerInvitations);
        srv.on("POST", "D/ProjectSync", this::changes);
        srv.on("GET", "D/Permission", c -> {
            if (project(c, c.ql("pinProjectId")) != null) {
                c.ok(permissions(c.ql("pinProjectId"), c.userId()));
            }
        });

        // --- folders and files
        srv.on("GET", "D/ProjectItem", c -> {
            if (project(c, c.ql("pinProjectId")) != null) {
                c.ok(folderFile(c, c.ql("pinProjectId"), null));
            }
        });
        srv.on("GET", "D/ProjectItem/GetHierarchicalProjectItemsZip", this::itemsZip);
        srv.on("POST", "D/ProjectItem/GetFolderItems", this::folderItemsZip);
        srv.on("POST", "D/ProjectFolder", this::folderPost);
        srv.on("GET", "D/ProjectFolder", c -> folderReply(c, st.get("folders", "ProjectFolderID", c.ql("projectFolderId"))));
        srv.on("POST", "D/ProjectDocument", this::documentPost);
        srv.on("GET", "D/ProjectDocument", c -> {
            JsonObject d = doc(c, c.ql("projectDocumentId"));
            if (d != null) {
                String url = st.fileUrl(srv.base(), s(d, "_key"));
                c.ok(o("AWSDownload", url, "DownLoadUrl", url));
            }
        });
        srv.on("POST", "D/ProjectDocument/MoveDocuments", this::moveDocuments);
        srv.on("GET", "D/ProjectDocument/GetBulkActionStatus", c -> {
            JsonObject a = st.get("_bulkActions", "_id", J.toLong(c.q("ActionSessionId")));
            if (a == null) {
                c.fail(404, 404, "No such action");
            } else {
                c.ok(a);
            }
        });
        srv.on("GET", "D/ProjectDocumentRevision", c -> {
            JsonObject d = doc(c, c.ql("projectDocumentId"));
            if (d != null) {
                JsonObject by = person(st.get("users", "PWUserID", l(d, "_createdBy") == 0 ? c.userId() : l(d, "_createdBy")));
                c.ok(J.arr(List.of(o("DocumentName", s(d, "DocumentName"), "RevisionNumber", l(d, "RevisionNumber"),
                        "TotalPages", l(d, "TotalPages"), "RevisionDate", s(d, "RevisionDate"),
                        "DocumentActivity", o("DocumentActivityID", l(d, "DocumentRevisionID"), "ActivityType", 1, "ModifiedBy", by,
                                "ChangeSet", o("ChangeSetID", l(d, "DocumentRevisionID"), "Comments", s(d, "Comments")))))));
            }
        });
        srv.on("POST", "D/ProjectDocumentUpload/FolderSyncUpload", this::documentUploaded);
        srv.on("GET", "D/ZipService/ZipRequest", this::zipRequest);
        srv.on("GET", "D/Account/GetAccountBucketInfo", c -> c.ok(o("EncryptAccountBucketInfo", J.enc(bucketInfo().toString()))));
        srv.on("GET", "D/Account/GetS3Location", c -> c.ok(bucketInfo()));

        // --- viewer
        srv.on("GET", "D/Viewer/GetVCstatus", c -> {
            JsonObject d = doc(c, c.ql("objectId"));
            if (d != null) {
                c.ok(o("vcstatus", l(d, "VCStatus"), "TilesAvailable", "1", "SheetCount", String.valueOf(l(d, "TotalPages")),
                        "width", "612", "height", "792", "EnqueStatus", true));
            }
        });
        srv.on("GET", "D/Viewer/ProcessPasswordProtectedDocumentDevice", c -> {
            JsonObject d = revision(J.toLong(J.dec(c.h("docRevId"))));
            boolean right = d != null && s(d, "_password").equals(J.dec(c.h("docPassword")));
            if (d != null) {
                d.addProperty("_unlocked", right);
                d.addProperty("VCStatus", right ? 12 : 13);
            }
            c.ok(o("ResponseType", d == null ? 0 : right ? 2 : 1)); // 1: in progress (the app asks the status later); the right one unlocks at once
        });
        srv.on("GET", "D/Viewer/CheckForCurrentVCStatusDevice", c -> {
            JsonObject d = revision(J.toLong(J.dec(c.h("docRevId"))));
            c.ok(o("CurrentVCStatus", d == null ? 6 : l(d, "VCStatus")));
        });
        srv.on("POST", "D/Viewer/CreateUpdateAnnotation", this::saveMarkup);
        srv.on("POST", "D/Viewer/DeleteAnnotation", c -> {
            JsonObject a = st.get("markups", "ObjectAnnotationID", c.ql("objectAnnotationId"));
            if (a == null) {
                c.fail(404, 404, "No such markup");
                return;
            }
            a.addProperty("Action", 3);
            a.addProperty("ModifyDate", J.now());
            a.addProperty("_time", System.currentTimeMillis());
            c.ok();
        });
        srv.on("GET", "D/Viewer/DocumentAnnotationZipProjectID", this::markupZip);
        srv.on("POST", "D/Viewer/SendLinkAnnotation", c -> {
            st.add("sentLinks", o("PWUserID", c.userId(), "_body", c.obj()));
            c.ok();
        });
        srv.on("POST", "D/Viewer/createMergeAnnotation", c -> {
            st.add("mergeRequests", o("PWUserID", c.userId(), "_body", c.obj()));
            c.ok(o("Status", true));
        });
        srv.on("(GET|POST)", "D/Viewer/DeviceQueueDocumentForRotate", c -> {
            JsonObject d = revision(c.ql("docRevId"));
            if (d == null) {
                c.fail(404, 404, "No such document");
                return;
            }
            d.addProperty("RotationAngle", (l(d, "RotationAngle") + c.ql("rotation")) % 360);
            st.change(l(d, "PINProjectID"), 3, l(d, "ProjectDocumentID"), 25, l(d, "ProjectFolderID"))
                    .addProperty("ActionDescription", c.q("currentPage") + ":" + c.q("endPage")); // the rotated pages, "start:end"
            c.ok(o("Status", 1)); // RotationRequestStatus.SUCCESS
        });

        // --- albums and images
        srv.on("GET", "D/ProjectAlbumImage/GetHierarchicalProjectAlbum", this::albumTree);
        srv.on("POST", "D/ProjectAlbum", this::albumPost);
        srv.on("GET", "D/ProjectAlbum", c -> albumReply(c, st.get("albums", "ProjectAlbumID", c.ql("projectAlbumId"))));
        srv.on("POST", "D/ProjectAlbumImage", this::imagePost);
        srv.on("GET", "D/ProjectAlbumImage/GetAlbumImageDownloadUrl", c -> {
            JsonObject i = st.get("images", "ProjectAlbumImageID", c.ql("projectAlbumImageId"));
            if (i == null || project(c, l(i, "PINProjectID")) == null) {
                c.fail(404, 404, "No such image");
            } else {
                c.ok(o("DownLoadUrl", st.fileUrl(srv.base(), s(i, "_key"))));
            }
        });

        // --- mail archive
        srv.on("GET", "D/Outlook/GetOutlookMessagesForDevice", c -> c.ok(c.page(ofList(c, mails(c, 0)))));
        srv.on("GET", "D/Outlook/GetOutlookMessagesChangesetForDevice", c -> c.ok(c.page(ofList(c, mails(c, J.parse(J.dec(c.q("syncTimeClause"))))))));
        srv.on("GET", "D/Outlook/GetOutlookMessageByIdForDevice", c -> {
            JsonObject m = st.get("mails", "OutlookMessageID", c.ql("outlookMessageID"));
            if (m == null || project(c, l(m, "PINProjectID")) == null) {
                c.fail(404, 404, "No such message");
            } else {
                c.ok(m);
            }
        });
        srv.on("POST", "D/Outlook/DeleteOutlookMessage", c -> {
            for (JsonElement id : c.arr()) {
                JsonObject m = st.get("mails", "OutlookMessageID", J.toLong(id.isJsonObject() ? s(id.getAsJsonObject(), "OutlookMessageID") : id.getAsString()));
                if (m != null && project(c, l(m, "PINProjectID")) != null) {
                    m.addProperty("IsDeleted", true);
                    m.addProperty("StrOutlookSyncDate", J.now());
                    m.addProperty("_time", System.currentTimeMillis());
                }
            }
            c.ok();
        });
        srv.on("GET", "D/Outlook/GetAttachmentDownloadURLForDevice", c -> {
            for (JsonObject m : st.where("mails", "PINProjectID", c.ql("PinProjectID"))) {
                for (JsonElement a : m.getAsJsonArray("OutlookAttachments")) {
                    JsonObject at = a.getAsJsonObject();
                    if (c.q("documentName").startsWith(s(at, "OriginalFileName"))) {
                        c.ok(o("URL", st.fileUrl(srv.base(), s(at, "_key"))));
                        return;
                    }
                }
            }
            c.fail(404, 404, "No such attachment");
        });

        // --- search
        srv.on("POST", "D/Search/GlobalSearch", this::globalSearch);
        srv.on("POST", "D/Search/Search", c -> {
            JsonObject b = c.obj();
            String key = s(b, "SearchKey").toLowerCase();
            List<JsonObject> hits = mails(c, 0).stream().filter(m -> (s(m, "MessageSubject") + " " + s(m, "UnHtmlMessageBody")).toLowerCase().contains(key))
                    .filter(m -> mailFilter(m, b.getAsJsonArray("SearchFilter"))).collect(Collectors.toList());
            c.ok(o("TotalRecordCount", hits.size(), "OutlookMessages", J.arr(hits)));
        });

        // --- other hosts' small services
        srv.on("POST", "ACT/ActivityTracker/Create", c -> {
            st.add("activities", o("PWUserID", c.userId(), "_body", c.obj(), "CreateDate", J.now()));
            c.ok();
        });
        srv.open("GET", "WEB/Link", c -> { // the app asks its shortener without a token
            long id = st.id();
            st.add("links", o("_id", id, "_long", c.q("longurl")));
            c.ok(J.el(srv.base() + "/web/api/l/" + id));
        });
        srv.open("GET", "WEB/l/(\\d+)", c -> {
            JsonObject link = st.get("links", "_id", Long.parseLong(c.g(1)));
            if (link == null) {
                c.fail(404, 404, "No such link");
                return;
            }
            c.header("Location", s(link, "_long"));
            c.send(302, new byte[0], "text/plain");
        });
        srv.open("GET", "IMG/(.+)", this::image);
    }

    // ================================================================ sign-in

    private void authenticate(Call c) throws Exception {
        if (c.query.containsKey("notifyTo")) {
            if (st.userByLogin(J.dec(c.h("Email"))) == null) {
                c.fail(404, 3, "User information not found");
            } else {
                c.ok();
            }
            return;
        }
        JsonObject u = st.userByLogin(J.dec(c.h("LoginId")));
        if (u == null || !u.has("_password")) {
            c.header("RemainingLoginAttemptCount", "5");
            c.fail(401, 2, "Invalid user name or password.");
            return;
        }
        if (l(u, "_failures") >= 5) {
            c.header("RemainingLoginAttemptCount", "-1");
            c.fail(401, 93, "Your account is locked. Please reset your password.");
            return;
        }
        if (!s(u, "_password").equals(J.dec(c.h("Password")))) {
            u.addProperty("_failures", l(u, "_failures") + 1);
            c.header("RemainingLoginAttemptCount", String.valueOf(5 - l(u, "_failures")));
            c.fail(401, 2, "Invalid user name or password.");
            return;
        }
        u.addProperty("_failures", 0);
        boolean twoStep = u.has("_pin");
        c.header("Tokenkey", st.login(u, twoStep));
        c.header("AuthSecurityMode", twoStep ? "2" : "0");
        c.header("IsTwoStepEnabled", String.valueOf(twoStep));
        u.addProperty("LastLoginDate", J.now());
        c.ok(user(u));
    }

    private void twoStep(Call c) throws Exception {
        JsonObject u = st.pendingUser(c.h("TokenKey"));
        if (u == null) {
            c.fail(401, 92, "Your sign-in has expired. Please sign in again.");
            return;
        }
        if (!s(u, "_pin").equals(J.dec(c.h("PasswordPIN")))) {
            u.addProperty("_pinFailures", l(u, "_pinFailures") + 1);
            c.header("RemainingPINAttemptCount", String.valueOf(5 - l(u, "_pinFailures")));
            c.fail(401, 2, "Invalid PIN.");
            return;
        }
        u.addProperty("_pinFailures", 0);
        c.header("Tokenkey", st.login(u, false));
        c.ok(user(u));
    }

    private void register(Call c) throws Exception {
        JsonObject b = c.obj();
        if (st.userByLogin(s(b, "Email")) != null) {
            c.fail(409, 91, "A user with this email already exists.");
            return;
        }
        long account = st.id();
        st.add("accounts", o("PWAccountID", account, "CompanyName", s(b, "FirstName") + " " + s(b, "LastName")));
        JsonObject u = st.add("users", o("PWUserID", st.id(), "PWAccountID", account, "PWContactID", st.id(),
                "FirstName", s(b, "FirstName"), "LastName", s(b, "LastName"), "Email", s(b, "Email"), "UserName", s(b, "Email"),
                "PhoneWork", s(b, "PhoneWork"), "Phone", s(b, "PhoneWork"), "CountryID", l(b, "CountryID"), "StateID", l(b, "StateID"),
                "TimeZone", "pst", "AccountSettingses", J.arr(st.t("newAccountSettings")).deepCopy(), "_password", J.dec(s(b, "Password")),
                "_referralCode", s(b, "ReferralCode")));
        c.header("Tokenkey", st.login(u, false));
        c.header("AuthSecurityMode", "0");
        c.ok(user(u));
    }

    private JsonObject user(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.addProperty("CollectionLevelAttributeEnabled", false);
        JsonObject account = st.get("accounts", "PWAccountID", l(u, "PWAccountID"));
        if (account != null && s(out, "CompanyName").isEmpty()) {
            out.addProperty("CompanyName", s(account, "CompanyName"));
        }
        return out;
    }

    static JsonObject person(JsonObject u) {
        return u == null ? o("PWUserID", 0) : o("PWUserID", l(u, "PWUserID"), "PWAccountID", l(u, "PWAccountID"),
                "PWContactID", l(u, "PWContactID"), "FirstName", s(u, "FirstName"), "MiddleName", s(u, "MiddleName"),
                "LastName", s(u, "LastName"), "Email", s(u, "Email"), "UserName", s(u, "UserName"));
    }

    private void profileUpdate(Call c) throws Exception {
        JsonObject b = c.obj();
        J.merge(c.user, b, "PWUserID", "PWAccountID", "Email", "UserName", "Business", "Occupation");
        for (String k : new String[]{"Business", "Occupation"}) {
            if (b.has(k) && b.get(k).isJsonObject()) {
                JsonObject chosen = b.getAsJsonObject(k), p = st.get("accountProperties", "PropertyID", l(chosen, "PropertyID"));
                if (p != null && chosen.has("OtherValue")) { // "Other", with the user's own words
                    p = p.deepCopy();
                    p.add("OtherValue", chosen.get("OtherValue"));
                }
                c.user.add(k, p != null ? p : chosen);
            }
        }
        JsonObject country = st.get("countries", "CountryID", l(b, "CountryID"));
        JsonObject state = st.get("states", "StateID", l(b, "StateID"));
        if (country != null) {
            c.user.add("Country", country);
            c.user.addProperty("CountryName", s(country, "CountryName"));
        }
        if (state != null) {
            c.user.add("State", state);
            c.user.addProperty("StateName", s(state, "StateName"));
        }
        c.ok(user(c.user));
    }

    // --------------------------------------------------------------- SSO

    private void ssoDetails(Call c) throws Exception {
        String email = s(c.obj(), "Email");
        JsonObject account = st.where("accounts", a -> a.has("_ssoDomain") && email.toLowerCase().endsWith("@" + s(a, "_ssoDomain")))
                .stream().findFirst().orElse(null);
        if (account == null) {
            c.fail(404, 4, "Single sign-on is not set up for this email domain.");
            return;
        }
        String idp = srv.base() + "/sso/signin?email=" + email;
        c.ok(o("AccountsSSOID", l(account, "PWAccountID"), "PWAccountID", l(account, "PWAccountID"), "CompanyName", s(account, "CompanyName"),
                "DomainName", s(account, "_ssoDomain"), "DomainUrl", srv.base() + "/sso", "SSOType", 1, "SSOApiUrl", idp,
                "SigninRequestURL", idp, "SignoutRequestURL", srv.base() + "/sso/signout", "SamlResponseURL", srv.base() + "/sso/acs",
                "IsDeleted", 0, "CreateDate", J.now()));
    }

    /** The identity provider's sign-in page: a plain form for the account user's email and password. */
    private void idpPage(Call c) throws Exception {
        String page = "<html><body><h3>Sign in</h3><form method='post' action='" + srv.base() + "/sso/signin'>"
                + "<input name='email' value='" + c.q("email").replace("'", "") + "'/><input name='password' type='password'/>"
                + "<button type='submit'>Sign in</button></form></body></html>";
        c.send(200, J.utf8(page), "text/html");
    }

    /** Checks the IdP credentials and posts a SAMLResponse on to the app's response address. */
    private void idpPost(Call c) throws Exception {
        Map<String, String> f = form(c);
        JsonObject u = st.userByLogin(f.getOrDefault("email", ""));
        if (u == null || !s(u, "_ssoPassword").equals(f.get("password"))) {
            c.send(401, J.utf8("<html><body>Sign-in failed.</body></html>"), "text/html");
            return;
        }
        String nonce = UUID.randomUUID().toString();
        st.add("_saml", o("_nonce", nonce, "_user", l(u, "PWUserID")));
        // The SAMLResponse is Base64 of a bare XML naming the user's email and a nonce, not a
        // signed SAML assertion. ssoSignIn later accepts it when it holds a stored nonce whose
        // user has the posted email, and then removes that nonce.
        String saml = Base64.getEncoder().encodeToString(J.utf8("<Response><NameID>" + s(u, "Email") + "</NameID><Assertion>" + nonce + "</Assertion></Response>"));
        c.send(200, J.utf8(samlPage(saml, "<script>document.forms[0].submit();</script>")), "text/html");
    }

    private String samlPage(String saml, String script) {
        return "<html><body><form method='post' action='" + srv.base() + "/sso/acs'><input type='hidden' name='SAMLResponse' value='"
                + (saml == null ? "" : saml) + "'/></form>" + script + "</body></html>";
    }

    private static Map<String, String> form(Call c) throws Exception {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : new String(c.body(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return f;
    }

    private void ssoSignIn(Call c) throws Exception {
        JsonObject b = c.obj();
        String saml = new String(Base64.getMimeDecoder().decode(s(b, "SAMLresponse")), StandardCharsets.UTF_8);
        for (JsonObject n : st.t("_saml")) {
            JsonObject u = st.get("users", "PWUserID", l(n, "_user"));
            if (saml.contains(s(n, "_nonce")) && u != null && s(u, "Email").equalsIgnoreCase(s(b, "Email"))) {
                st.t("_saml").remove(n);
                c.header("Tokenkey", st.login(u, false));
                c.ok(user(u));
                return;
            }
        }
        c.fail(401, 2, "The SAML response is not valid.");
    }

    // ============================================================ projects

    /** The project when the caller may see it; otherwise replies 403 and gives null. */
    JsonObject project(Call c, long id) throws Exception {
        JsonObject p = st.get("projects", "PINProjectID", id);
        if (p == null || !st.projectsOf(c.userId()).contains(p)) {
            c.fail(p == null ? 404 : 403, 404, "Project not found or not shared with you.");
            return null;
        }
        return p;
    }

    private List<JsonObject> docs(long project) {
        return st.where("documents", "PINProjectID", project);
    }

    private long size(long project) {
        return docs(project).stream().mapToLong(d -> st.file(d) == null ? 0 : st.file(d).length).sum();
    }

    JsonObject renderProject(JsonObject p, long userId) {
        JsonObject out = p.deepCopy();
        long pid = l(p, "PINProjectID");
        out.addProperty("UserLicenseType", l(p, "_owner") == userId ? 2 : 3);
        out.addProperty("IsFavorite", p.has("_favorites") && p.getAsJsonArray("_favorites").contains(J.el(userId)) ? 1 : 0);
        out.addProperty("DocumentCount", docs(pid).size());
        out.addProperty("FolderCount", st.where("folders", "PINProjectID", pid).size());
        out.addProperty("StorageInBytes", size(pid));
        out.add("ProjectOwner", person(st.get("users", "PWUserID", l(p, "_owner"))));
        return out;
    }

    private void projects(Call c) throws Exception {
        long only = J.toLong(c.h("PINProjectID"));
        List<JsonObject> list = st.projectsOf(c.userId()).stream()
                .filter(p -> (only <= 0 || l(p, "PINProjectID") == only) && l(p, "IsArchived") == c.ql("isArchived")
                        && (!c.query.containsKey("isCabinet") || l(p, "IsCabinet") == c.ql("isCabinet")))
                .sorted(Comparator.comparing(p -> s(p, "ProjectName").toLowerCase()))
                .map(p -> renderProject(p, c.userId())).collect(Collectors.toList());
        if (c.ql("orderBy") == 1) {
            java.util.Collections.reverse(list);
        }
        c.ok(c.page(list));
    }

    private void answerInvitations(Call c) throws Exception {
        for (JsonElement e : c.arr()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject inv = st.get("invitations", "ProjectResponseID", l(a, "ProjectResponseID"));
            if (inv == null || l(inv, "_user") != c.userId()) {
                c.fail(404, 404, "No such invitation");
                return;
            }
            inv.addProperty("ResponseStatus", l(a, "ResponseStatus"));
            JsonObject p = st.get("projects", "PINProjectID", l(inv, "PINProjectID"));
            if (l(a, "ResponseStatus") == 2 && p != null && !Store.members(p).contains(c.userId())) {
                p.getAsJsonArray("_members").add(c.userId());
                st.change(l(p, "PINProjectID"), 1, l(p, "PINProjectID"), 1, 0);
            }
        }
        c.ok();
    }

    private JsonArray permissions(long project, long userId) {
        JsonObject p = st.get("projects", "PINProjectID", project);
        boolean owner = l(p, "_owner") == userId;
        JsonArray out = new JsonArray();
        out.add(permission(project, project, 1, owner));
        for (JsonObject f : st.where("folders", "PINProjectID", project)) {
            out.add(permission(project, l(f, "ProjectFolderID"), 2, owner));
        }
        return out;
    }

    private static JsonObject permission(long project, long object, int type, boolean owner) {
        return o("ProjectID", project, "ObjectID", object, "ObjectType", type, "Permission", o("Read", true, "Download", true,
                "Upload", true, "Modify", owner, "Delete", owner, "CheckOut", owner, "ChangeTask", owner, "EmailArchive", 1,
                "ViewEquipment", true, "ModifyEquipment", owner, "DeleteEquipment", owner));
    }

    /** Changes since the LastSyncContext the app sends: projects for a user-level call, items for a project. */
    private void changes(Call c) throws Exception {
        long since = J.parse(J.dec(c.h("LastSyncContext")));
        long project = J.l(c.obj(), "ParentID");
        List<Long> mine = st.projectsOf(c.userId()).stream().map(p -> l(p, "PINProjectID")).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        if (c.h("LastSyncContext") != null) {
            for (JsonObject ch : st.t("_changes")) {
                boolean projectLevel = l(ch, "ItemType") == 1;
                if (l(ch, "_time") / 1000 <= since / 1000 || (project == 0) != projectLevel
                        || (project != 0 && l(ch, "ProjectID") != project) || !mine.contains(l(ch, "ProjectID"))) {
                    continue;
                }
                JsonObject row = ch.deepCopy();
                String[][] kinds = {{}, {"projects", "PINProjectID", "Project"}, {"folders", "ProjectFolderID", "Folder"},
                        {"documents", "ProjectDocumentID", "Document"}, {"albums", "ProjectAlbumID", "Album"}, {"images", "ProjectAlbumImageID", "AlbumImage"}};
                int type = (int) l(ch, "ItemType");
                if (type == 6) {
                    row.add("Permission", permissions(l(ch, "ProjectID"), c.userId()));
                } else if (type > 0 && type < kinds.length) {
                    JsonObject item = st.get(kinds[type][0], kinds[type][1], l(ch, "ItemID"));
                    if (item != null) {
                        row.add(kinds[type][2], type == 1 ? renderProject(item, c.userId()) : type == 2 ? renderFolder(item)
                                : type == 4 ? renderAlbum(item) : type == 5 ? renderImage(item) : item);
                    }
                }
                out.add(row);
            }
        }
        c.header("LastSyncContext", J.enc(J.now()));
        c.ok(out);
    }

    // ====================================================== folders and files

    JsonObject renderFolder(JsonObject f) {
        JsonObject out = f.deepCopy();
        long id = l(f, "ProjectFolderID");
        out.addProperty("ChildFolderCount", st.where("folders", "ParentFolderID", id).size());
        out.addProperty("DocumentCount", st.where("documents", "ProjectFolderID", id).size());
        return out;
    }

    private JsonObject renderDoc(JsonObject d) {
        JsonObject out = d.deepCopy();
        byte[] file = st.file(d);
        out.addProperty("Filesize", String.valueOf(file == null ? 0 : file.length));
        return out;
    }

    /** Folders and documents of a project (or of the given folders), as the app's FolderFile. */
    private JsonObject folderFile(Call c, long project, List<Long> folderIds) {
        List<JsonObject> items = new ArrayList<>();
        st.where("folders", f -> l(f, "PINProjectID") == project && (folderIds == null || folderIds.contains(l(f, "ProjectFolderID"))))
                .forEach(f -> items.add(renderFolder(f)));
        st.where("documents", d -> l(d, "PINProjectID") == project && (folderIds == null || folderIds.contains(l(d, "ProjectFolderID"))))
                .forEach(d -> items.add(renderDoc(d)));
        JsonArray page = c.page(items);
        JsonArray folders = new JsonArray();
        JsonArray documents = new JsonArray();
        page.forEach(e -> (e.getAsJsonObject().has("ProjectDocumentID") ? documents : folders).add(e));
        return o("Folders", folders, "Documents", documents);
    }

    private void itemsZip(Call c) throws Exception {
        long pid = c.ql("pinProjectId");
        if (project(c, pid) == null) {
            return;
        }
        JsonObject page = folderFile(c, pid, null);
        c.header("ZipName", c.query.containsKey("ZipName") ? c.q("ZipName") : "items-" + pid + "-" + st.id());
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("FolderFile-" + Math.max(1, J.toLong(c.h("Page"))) + ".json", J.utf8(J.publicCopy(page)));
        c.send(200, J.zip(entries), "application/zip");
    }

    private void folderItemsZip(Call c) throws Exception {
        long pid = c.ql("pinProjectId");
        if (project(c, pid) == null) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (String id : s(c.obj(), "ProjectFolderIDs").replaceAll("[\\[\\]\"]", "").split(",")) {
            if (J.toLong(id) > 0) {
                ids.add(J.toLong(id));
            }
        }
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("FolderFile.json", J.utf8(J.publicCopy(folderFile(c, pid, ids))));
        c.send(200, J.zip(entries), "application/zip");
    }

    private void folderReply(Call c, JsonObject f) throws Exception {
        if (f == null) {
            c.fail(404, 404, "Folder not found");
        } else if (project(c, l(f, "PINProjectID")) != null) {
            c.ok(renderFolder(f));
        }
    }

    private void folderPost(Call c) throws Exception {
        JsonObject b = c.obj();
        long pid = l(b, "PINProjectID") > 0 ? l(b, "PINProjectID") : c.project();
        if (c.query.containsKey("operation") && c.ql("operation") == 4) {
            JsonObject f = st.get("folders", "ProjectFolderID", l(b, "ProjectFolderID"));
            if (f == null || project(c, l(f, "PINProjectID")) == null) {
                c.fail(404, 404, "Folder not found");
                return;
            }
            f.addProperty("ParentFolderID", l(b, "ParentFolderID"));
            st.change(l(f, "PINProjectID"), 2, l(f, "ProjectFolderID"), 5, l(b, "ParentFolderID"));
            c.ok();
            return;
        }
        if (c.query.containsKey("operation")) {
            JsonObject f = st.get("folders", "ProjectFolderID", l(b, "ProjectFolderID"));
            if (f == null || project(c, l(f, "PINProjectID")) == null) {
                c.fail(404, 404, "Folder not found");
                return;
            }
            c.header("Location", share(c, "folder", l(f, "ProjectFolderID"), s(b, "ExpiryDate")));
            c.ok();
            return;
        }
        if (c.query.containsKey("projectFolderId") && c.query.containsKey("hierarchyDelete")) {
            JsonObject f = st.get("folders", "ProjectFolderID", c.ql("projectFolderId"));
            if (f == null || project(c, l(f, "PINProjectID")) == null) {
                c.fail(404, 404, "Folder not found");
                return;
            }
            deleteFolder(f);
            c.ok();
            return;
        }
        if (c.query.containsKey("projectFolderId")) {
            folderReply(c, st.get("folders", "ProjectFolderID", c.ql("projectFolderId")));
            return;
        }
        if (project(c, pid) == null) {
            return;
        }
        String name = s(b, "FolderName").trim();
        long parent = l(b, "ParentFolderID");
        boolean taken = st.where("folders", f -> l(f, "PINProjectID") == pid && l(f, "ParentFolderID") == parent
                && s(f, "FolderName").equalsIgnoreCase(name) && l(f, "ProjectFolderID") != l(b, "ProjectFolderID")).size() > 0;
        if (name.isEmpty() || taken) {
            c.fail(409, 5, name.isEmpty() ? "Folder name is required." : "Folder already exists");
            return;
        }
        if (l(b, "ProjectFolderID") > 0) {
            JsonObject f = st.get("folders", "ProjectFolderID", l(b, "ProjectFolderID"));
            if (f == null) {
                c.fail(404, 404, "Folder not found");
                return;
            }
            boolean moved = l(f, "ParentFolderID") != parent;
            f.addProperty("FolderName", name);
            f.addProperty("ParentFolderID", parent);
            st.change(pid, 2, l(f, "ProjectFolderID"), moved ? 5 : 2, parent);
            c.ok();
            return;
        }
        JsonObject parentRow = st.get("folders", "ProjectFolderID", parent);
        long id = st.id();
        st.add("folders", o("ProjectFolderID", id, "FolderName", name, "ParentFolderID", parent, "PINProjectID", pid,
                "LevelID", parentRow == null ? 1 : l(parentRow, "LevelID") + 1, "CreatedBy", person(c.user), "CreateDate", J.now(),
                "PathName", parentRow == null ? name : s(parentRow, "PathName") + " >> " + name,
                "PathFolderID", parentRow == null ? ">" + id + ">" : s(parentRow, "PathFolderID") + id + ">", "FolderType", 0, "DocumentID", 0));
        st.change(pid, 2, id, 1, parent);
        c.header("Location", srv.base() + "/device/api/ProjectFolder?projectFolderId=" + id);
        c.ok();
    }

    private void deleteFolder(JsonObject f) {
        long id = l(f, "ProjectFolderID");
        for (JsonObject child : st.where("folders", "ParentFolderID", id)) {
            deleteFolder(child);
        }
        for (JsonObject d : st.where("documents", "ProjectFolderID", id)) {
            st.remove("documents", "ProjectDocumentID", l(d, "ProjectDocumentID"));
            st.change(l(d, "PINProjectID"), 3, l(d, "ProjectDocumentID"), 4, id);
        }
        st.remove("folders", "ProjectFolderID", id);
        st.change(l(f, "PINProjectID"), 2, id, 4, l(f, "ParentFolderID"));
    }

    private String share(Call c, String kind, long id, String expiry) {
        long linkId = st.id();
        st.add("shares", o("_id", linkId, "Kind", kind, "ObjectID", id, "ExpiryDate", expiry, "PWUserID", c.userId()));
        return srv.base() + "/app/Share.aspx?key=" + J.enc(kind + ":" + id + ":" + linkId).replace("+", "%2B");
    }

    JsonObject doc(Call c, long id) throws Exception {
        JsonObject d = st.get("documents", "ProjectDocumentID", id);
        if (d == null) {
            c.fail(404, 404, "Document not found");
            return null;
        }
        return project(c, l(d, "PINProjectID")) == null ? null : d;
    }

    JsonObject revision(long revisionId) {
        return st.get("documents", "DocumentRevisionID", revisionId);
    }

    private void documentPost(Call c) throws Exception {
        JsonArray body = c.arr();
        boolean share = c.query.containsKey("operation");
        JsonArray out = new JsonArray();
        for (JsonElement e : body) {
            JsonObject d = doc(c, l(e.getAsJsonObject(), "ProjectDocumentID"));
            if (d == null) {
                return;
            }
            if (share) {
                JsonObject row = renderDoc(d);
                row.addProperty("IsMarkupExists", l(d, "IsMarkupExists") == 1);
                row.addProperty("ShareLink", share(c, "document", l(d, "ProjectDocumentID"), s(e.getAsJsonObject(), "ExpiryDate")));
                out.add(row);
            } else {
                st.remove("documents", "ProjectDocumentID", l(d, "ProjectDocumentID"));
                st.change(l(d, "PINProjectID"), 3, l(d, "ProjectDocumentID"), 4, l(d, "ProjectFolderID"));
            }
        }
        c.ok(out);
    }

    private void moveDocuments(Call c) throws Exception {
        JsonObject b = c.obj();
        long target = l(b, "DestinationFolderId");
        JsonObject folder = st.get("folders", "ProjectFolderID", target);
        if (project(c, l(b, "DestinationProjectId")) == null) {
            return;
        }
        int moved = 0;
        int failed = 0;
        for (JsonElement e : b.getAsJsonArray("SourceFileIds")) {
            long id = e.isJsonObject() ? l(e.getAsJsonObject(), "ProjectDocumentID") : J.toLong(e.getAsString());
            JsonObject d = st.get("documents", "ProjectDocumentID", id);
            if (d == null || (folder == null && target != 0) || l(d, "PINProjectID") != l(b, "DestinationProjectId")) {
                failed++;
                continue;
            }
            d.addProperty("ProjectFolderID", target);
            if (folder != null) {
                d.addProperty("PathName", s(folder, "PathName"));
                d.addProperty("PathFolderID", s(folder, "PathFolderID"));
            }
            st.change(l(d, "PINProjectID"), 3, id, 5, target);
            moved++;
        }
        long session = st.id();
        st.add("_bulkActions", o("_id", session, "TotalFiles", String.valueOf(moved + failed), "SucessCount", String.valueOf(moved),
                "FailedCount", String.valueOf(failed), "ActionDetails", new JsonArray()));
        c.header("sessionid", String.valueOf(session));
        c.ok();
    }

    /** Registers a file the app has put into the bucket as a new document (or a new revision). */
    private void documentUploaded(Call c) throws Exception {
        JsonObject b = c.obj();
        long pid = l(b, "projectId");
        if (project(c, pid) == null) {
            return;
        }
        String ext = s(b, "fileExtension");
        String key = "root/" + pid + "/" + s(b, "S3FileName") + ext;
        if (!st.files.containsKey(key)) {
            c.fail(404, 6, "The uploaded file was not found in storage.");
            return;
        }
        JsonObject folder = st.get("folders", "ProjectFolderID", l(b, "folderId"));
        String name = s(b, "fileName");
        JsonObject d = st.where("documents", x -> l(x, "PINProjectID") == pid && l(x, "ProjectFolderID") == l(b, "folderId")
                && s(x, "DocumentName").equalsIgnoreCase(name)).stream().findFirst().orElse(null);
        int activity = d == null ? 1 : 3;
        if (d == null) {
            d = st.add("documents", o("ProjectDocumentID", st.id(), "PINProjectID", pid, "ProjectFolderID", l(b, "folderId"),
                    "DocumentName", name, "DocumentTitle", name, "DocumentDesc", "", "SearchTag", "", "RevisionNumber", 0,
                    "CurrentCheckOutStatus", 0, "UploadStatus", 1, "IsMarkupExists", 0, "MarkupCount", 0, "View", "1", "Download", "1",
                    "PathName", folder == null ? "" : s(folder, "PathName"), "PathFolderID", folder == null ? "" : s(folder, "PathFolderID"),
                    "RevisedBy", person(c.user), "CheckedBy", person(c.user), "_createdBy", c.userId(), "ViewerFlag", 0, "RotationAngle", 0));
        }
        byte[] data = st.files.get(key);
        boolean pdf = ext.equalsIgnoreCase(".pdf");
        d.addProperty("OriginalFileName", s(b, "S3FileName"));
        d.addProperty("OriginalExtension", ext);
        d.addProperty("DocumentRevisionID", st.id());
        d.addProperty("RevisionNumber", l(d, "RevisionNumber") + 1);
        d.addProperty("RevisionDate", J.now());
        d.addProperty("StorageID", 1);
        d.addProperty("TotalPages", pdf ? Math.max(1, pages(data)) : 0);
        d.addProperty("VCStatus", pdf ? 2 : 0);
        d.addProperty("ViewerFlag", pdf ? 2 : 0);
        d.addProperty("_key", key);
        st.change(pid, 3, l(d, "ProjectDocumentID"), activity, l(b, "folderId"));
        c.ok(o("projectDocumentId", l(d, "ProjectDocumentID"), "projectDocumentRevisionId", l(d, "DocumentRevisionID"),
                "projectDocumentRevisionNo", l(d, "RevisionNumber"), "storageId", 1, "projectId", pid, "fileName", name));
    }

    /** Page count of a PDF, counted from its "/Type /Page" objects. */
    static int pages(byte[] pdf) {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        return text.split("/Type\\s*/Page[^s]", -1).length - 1;
    }

    /** ZipType 52 gives the document's flat file (FlatFileUrl), 51 a page package (TilesUrl): each a zip of the PDF and its settings. */
    private void zipRequest(Call c) throws Exception {
        JsonObject d = revision(c.ql("ObjectID"));
        if (d == null) {
            c.fail(404, 404, "Document not found");
            return;
        }
        if (project(c, l(d, "PINProjectID")) == null) {
            return;
        }
        boolean locked = d.has("_password") && !J.s(d, "_unlocked").equals("true");
        if (locked) {
            c.ok(o("FlatFileCode", 4, "FlatFileUrl", null, "TilesUrl", null));
            return;
        }
        String flat = st.fileUrl(srv.base(), s(d, "_key"));
        if (c.ql("ZipType") == 51 || c.ql("ZipType") == 52 || d.has("_password")) {
            JsonArray settings = new JsonArray();
            for (int i = 0; i < Math.max(1, l(d, "TotalPages")); i++) {
                settings.add(o("PageNo", i + 1, "ViewerRotationAngle", l(d, "RotationAngle")));
            }
            Map<String, byte[]> entries = new LinkedHashMap<>();
            entries.put(s(d, "OriginalFileName") + s(d, "OriginalExtension"), st.file(d));
            entries.put("settings.txt", J.utf8(settings));
            String key = "zips/" + l(d, "DocumentRevisionID") + "-" + Math.max(1, J.toLong(c.h("Page"))) + ".zip";
            st.files.put(key, J.zip(entries));
            String tiles = st.fileUrl(srv.base(), key);
            c.ok(o("TilesUrl", tiles, "FlatFileUrl", c.ql("ZipType") == 52 || d.has("_password") ? tiles : flat, "FlatFileCode", l(d, "VCStatus")));
            return;
        }
        c.ok(o("FlatFileUrl", flat, "FlatFileCode", l(d, "VCStatus"), "TilesUrl", null, "DownLoadUrl", flat));
    }

    private JsonObject bucketInfo() {
        return o("BucketName", Store.BUCKET, "RootPath", "root", "CognitoIdentityPoolID", "us-east-1:stub-identity-pool",
                "CognitoRegionType", "US_EAST_1", "DefaultServiceRegionType", "US_EAST_1");
    }

    // ============================================================== markups

    private void saveMarkup(Call c) throws Exception {
        JsonObject b = c.obj();
        JsonObject d = revision(l(b, "ObjectID"));
        if (d == null) {
            c.fail(404, 404, "Document not found");
            return;
        }
        if (project(c, l(d, "PINProjectID")) == null) {
            return;
        }
        JsonObject m = st.where("markups", x -> l(x, "ObjectID") == l(b, "ObjectID") && s(x, "AnnotationName").equals(s(b, "AnnotationName"))
                && l(x, "Action") != 3).stream().findFirst().orElse(null);
        if (m == null) {
            m = st.add("markups", o("ObjectAnnotationID", st.id(), "CreateBy", c.userId(), "CreateByName", s(c.user, "FirstName"),
                    "CreateDate", J.now(), "Action", 1));
        } else {
            m.addProperty("Action", 2);
        }
        J.merge(m, b, "ObjectAnnotationID", "CreateBy");
        m.addProperty("PINProjectID", l(d, "PINProjectID"));
        m.addProperty("SecondaryObjectID", l(d, "ProjectDocumentID"));
        if (s(m, "OriginalFileName").isEmpty()) {
            m.addProperty("OriginalFileName", s(d, "OriginalFileName"));
        }
        m.addProperty("RevisionNumber", l(d, "RevisionNumber"));
        m.addProperty("ModifyDate", J.now());
        m.addProperty("_time", System.currentTimeMillis());
        d.addProperty("IsMarkupExists", 1);
        d.addProperty("MarkupCount", st.where("markups", x -> l(x, "ObjectID") == l(b, "ObjectID") && l(x, "Action") != 3).size());
        c.ok(o("AnnotationName", s(m, "AnnotationName"), "ObjectAnnotationID", l(m, "ObjectAnnotationID")));
    }

    /** Markups of a project as the app unpacks them: id/MetaData.json, id/Synchtime.json, id/file/title.json. */
    private void markupZip(Call c) throws Exception {
        long pid = c.ql("pinProjectId");
        if (project(c, pid) == null) {
            return;
        }
        long since = J.parse(c.q("LastSynchdatetime"));
        Map<String, byte[]> entries = new LinkedHashMap<>();
        JsonArray meta = new JsonArray();
        for (JsonObject m : st.where("markups", "PINProjectID", pid)) {
            if (l(m, "_time") / 1000 <= since / 1000 || (!J.s(m, "IsPublic").equals("true") && l(m, "CreateBy") != c.userId())) {
                continue;
            }
            JsonObject row = m.deepCopy();
            row.remove("AnnotationJson");
            meta.add(row);
            if (l(m, "Action") != 3) {
                entries.put(pid + "/" + s(m, "OriginalFileName") + "/" + s(m, "AnnotationName") + ".json", J.utf8(s(m, "AnnotationJson")));
            }
        }
        entries.put(pid + "/MetaData.json", J.utf8(J.publicCopy(meta)));
        entries.put(pid + "/Synchtime.json", J.utf8(J.now()));
        c.send(200, J.zip(entries), "application/zip");
    }

    // ====================================================== albums and images

    JsonObject renderAlbum(JsonObject a) {
        JsonObject out = a.deepCopy();
        long id = l(a, "ProjectAlbumID");
        out.addProperty("ChildAlbumCount", st.where("albums", "ParentAlbumID", id).size());
        out.addProperty("ImageCount", st.where("images", "ProjectAlbumID", id).size());
        return out;
    }

    /** An image with the address its thumbnail is loaded from (the stored picture). */
    JsonObject renderImage(JsonObject i) {
        JsonObject out = i.deepCopy();
        out.addProperty("ThumbnailUrl", st.fileUrl(srv.base(), s(i, "_key")));
        return out;
    }

    private void albumTree(Call c) throws Exception {
        long pid = c.ql("pinProjectId");
        if (project(c, pid) == null) {
            return;
        }
        List<JsonObject> items = new ArrayList<>();
        st.where("albums", "PINProjectID", pid).forEach(a -> items.add(renderAlbum(a)));
        st.where("images", "PINProjectID", pid).forEach(i -> items.add(renderImage(i)));
        JsonArray albums = new JsonArray();
        JsonArray images = new JsonArray();
        c.page(items).forEach(e -> (e.getAsJsonObject().has("ProjectAlbumImageID") ? images : albums).add(e));
        c.ok(o("Albums", albums, "Images", images));
    }

    private void albumReply(Call c, JsonObject a) throws Exception {
        if (a == null) {
            c.fail(404, 404, "Album not found");
        } else if (project(c, l(a, "PINProjectID")) != null) {
            c.ok(renderAlbum(a));
        }
    }

    private void albumPost(Call c) throws Exception {
        JsonObject b = c.obj();
        if (c.query.containsKey("operation")) {
            JsonObject a = st.get("albums", "ProjectAlbumID", l(b, "ProjectAlbumID"));
            if (a == null || project(c, l(a, "PINProjectID")) == null) {
                c.fail(404, 404, "Album not found");
                return;
            }
            c.header("Location", share(c, "album", l(a, "ProjectAlbumID"), s(b, "ExpiryDate")));
            c.ok();
            return;
        }
        if (c.query.containsKey("hierarchyDelete")) {
            JsonObject a = st.get("albums", "ProjectAlbumID", c.ql("projectAlbumId"));
            if (a == null || project(c, l(a, "PINProjectID")) == null) {
                c.fail(404, 404, "Album not found");
                return;
            }
            deleteAlbum(a);
            c.ok();
            return;
        }
        if (c.query.containsKey("projectAlbumId")) {
            albumReply(c, st.get("albums", "ProjectAlbumID", c.ql("projectAlbumId")));
            return;
        }
        long pid = l(b, "PINProjectID");
        if (project(c, pid) == null) {
            return;
        }
        String name = s(b, "AlbumName").trim();
        if (name.isEmpty() || st.where("albums", a -> l(a, "PINProjectID") == pid && l(a, "ParentAlbumID") == l(b, "ParentAlbumID")
                && s(a, "AlbumName").equalsIgnoreCase(name) && l(a, "ProjectAlbumID") != l(b, "ProjectAlbumID")).size() > 0) {
            c.fail(409, 5, name.isEmpty() ? "Album name is required." : "Album already exists");
            return;
        }
        if (l(b, "ProjectAlbumID") > 0) {
            JsonObject a = st.get("albums", "ProjectAlbumID", l(b, "ProjectAlbumID"));
            if (a == null) {
                c.fail(404, 404, "Album not found");
                return;
            }
            a.addProperty("AlbumName", name);
            a.addProperty("ParentAlbumID", l(b, "ParentAlbumID"));
            st.change(pid, 4, l(a, "ProjectAlbumID"), 2, l(b, "ParentAlbumID"));
            c.ok();
            return;
        }
        JsonObject parent = st.get("albums", "ProjectAlbumID", l(b, "ParentAlbumID"));
        long id = st.id();
        st.add("albums", o("ProjectAlbumID", id, "PINProjectID", pid, "ParentAlbumID", l(b, "ParentAlbumID"), "AlbumName", name,
                "LevelID", parent == null ? 1 : l(parent, "LevelID") + 1, "CreateDate", J.now()));
        st.change(pid, 4, id, 1, l(b, "ParentAlbumID"));
        c.header("Location", srv.base() + "/device/api/ProjectAlbum?projectAlbumId=" + id);
        c.ok();
    }

    private void deleteAlbum(JsonObject a) {
        long id = l(a, "ProjectAlbumID");
        st.where("albums", "ParentAlbumID", id).forEach(this::deleteAlbum);
        for (JsonObject i : st.where("images", "ProjectAlbumID", id)) {
            st.remove("images", "ProjectAlbumImageID", l(i, "ProjectAlbumImageID"));
            st.change(l(i, "PINProjectID"), 5, l(i, "ProjectAlbumImageID"), 4, id);
        }
        st.remove("albums", "ProjectAlbumID", id);
        st.change(l(a, "PINProjectID"), 4, id, 4, l(a, "ParentAlbumID"));
    }

    /** Image delete (?pinProjectId), share (?operation) or registration of uploaded images (?s3Upload=1). */
    private void imagePost(Call c) throws Exception {
        JsonArray out = new JsonArray();
        long pid = c.project();
        if (project(c, pid) == null) {
            return;
        }
        for (JsonElement e : c.arr()) {
            JsonObject b = e.getAsJsonObject();
            if (c.query.containsKey("s3Upload")) {
                String key = "root/" + pid + "/album/" + s(b, "ImageName");
                if (!st.files.containsKey(key)) {
                    c.fail(404, 6, "The uploaded image was not found in storage.");
                    return;
                }
                JsonObject album = st.get("albums", "ProjectAlbumID", l(b, "ProjectAlbumID"));
                JsonObject img = st.add("images", o("ProjectAlbumImageID", st.id(), "ProjectAlbumID", l(b, "ProjectAlbumID"),
                        "PINProjectID", pid, "AlbumName", album == null ? "" : s(album, "AlbumName"), "ImageName", s(b, "ImageName"),
                        "OriginalFileName", s(b, "OriginalFileName"), "ImageTitle", s(b, "ImageTitle"), "ImageDescription", s(b, "ImageDescription"),
                        "ImageSize", st.files.get(key).length, "StorageID", 1, "CreateDate", J.now(), "_key", key));
                st.change(pid, 5, l(img, "ProjectAlbumImageID"), 1, l(b, "ProjectAlbumID"));
                out.add(img);
                continue;
            }
            JsonObject img = st.get("images", "ProjectAlbumImageID", l(b, "ProjectAlbumImageID"));
            if (img == null || l(img, "PINProjectID") != pid) {
                c.fail(404, 404, "Image not found");
                return;
            }
            if (c.query.containsKey("operation")) {
                JsonObject row = img.deepCopy();
                row.addProperty("ShareLink", share(c, "image", l(img, "ProjectAlbumImageID"), s(b, "ExpiryDate")));
                out.add(row);
            } else {
                st.remove("images", "ProjectAlbumImageID", l(img, "ProjectAlbumImageID"));
                st.change(pid, 5, l(img, "ProjectAlbumImageID"), 4, l(img, "ProjectAlbumID"));
            }
        }
        c.ok(out);
    }

    // ============================================================ mail, search

    private List<JsonObject> mails(Call c, long since) throws Exception {
        long pid = J.toLong(c.query.containsKey("PinProjectID") ? c.q("PinProjectID") : c.h("PINProjectID"));
        List<Long> mine = st.projectsOf(c.userId()).stream().map(p -> l(p, "PINProjectID")).collect(Collectors.toList());
        return st.where("mails", m -> mine.contains(l(m, "PINProjectID")) && (pid <= 0 || l(m, "PINProjectID") == pid)
                && (since > 0 ? l(m, "_time") > since : !"true".equals(s(m, "IsDeleted"))));
    }

    /**
     * The mails of the list that ModuleID names, for the signed-in user: 2 (My email) the mails addressed to them,
     * 1 (the collection's) the project's others. A change set also carries each mail deleted since, of either list.
     */
    private static List<JsonObject> ofList(Call c, List<JsonObject> mails) {
        boolean mine = c.ql("ModuleID") == 2;
        return mails.stream().filter(m -> "true".equals(s(m, "IsDeleted")) || addressedTo(m, s(c.user, "Email")) == mine).collect(Collectors.toList());
    }

    private static boolean addressedTo(JsonObject m, String email) {
        for (JsonElement r : m.getAsJsonArray("OutlookRecipients")) {
            if (s(r.getAsJsonObject(), "Email").equalsIgnoreCase(email)) {
                return true;
            }
        }
        return false;
    }

    /** The advanced mail search's criteria (FilterKey 9 from, 7 to, 10 cc, 8 subject, 12 date range M/d/yyyy|M/d/yyyy, 13 with attachments). */
    private static boolean mailFilter(JsonObject m, JsonArray filter) {
        for (JsonElement e : filter == null ? new JsonArray() : filter) {
            String v = s(e.getAsJsonObject(), "SelectedValue").toLowerCase();
            StringBuilder to = new StringBuilder(), cc = new StringBuilder();
            for (JsonElement r : m.getAsJsonArray("OutlookRecipients")) {
                (l(r.getAsJsonObject(), "RecipientType") == 2 ? cc : to).append(s(r.getAsJsonObject(), "Email").toLowerCase()).append(' ');
            }
            String[] range = v.split("\\|");
            boolean ok;
            switch ((int) l(e.getAsJsonObject(), "FilterKey")) {
                case 9: ok = (s(m, "ComposerName") + " " + s(m, "ComposerEmail")).toLowerCase().contains(v); break;
                case 7: ok = to.toString().contains(v); break;
                case 10: ok = cc.toString().contains(v); break;
                case 8: ok = s(m, "MessageSubject").toLowerCase().contains(v); break;
                case 12: ok = range.length == 2 && !day(s(m, "StrCreateDate")).isBefore(day(range[0])) && !day(s(m, "StrCreateDate")).isAfter(day(range[1])); break;
                case 13: ok = l(m, "AttachmentCount") > 0; break;
                default: ok = true;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static java.time.LocalDate day(String d) {
        return d.contains("/") ? java.time.LocalDate.parse(d.trim(), java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy"))
                : java.time.LocalDate.parse(d.trim().substring(0, 10));
    }

    /** Whether the document's custom property values meet each option of the search (CustomSearchOption). */
    private boolean customMatch(JsonObject b, long docId) {
        if (!b.has("CustomSearchOption")) {
            return true;
        }
        for (JsonElement e : b.getAsJsonArray("CustomSearchOption")) {
            JsonObject f = e.getAsJsonObject().getAsJsonObject("CusField");
            List<JsonObject> values = st.where("documentProperties", v -> l(v, "ProjectDocumentID") == docId && l(v, "CustomPropertyID") == l(f, "ID"));
            String value = values.isEmpty() ? null : s(values.get(0), "Value").toLowerCase();
            if (value == null || l(f, "SelectAllOption") == 1) {
                if (value == null) return false;
                continue;
            }
            String wanted = (f.has("SelectedAttributeValue") ? s(f, "SelectedAttributeValue") : s(f, "SelectedValue")).toLowerCase();
            boolean ok = l(e.getAsJsonObject(), "Condition") == 2 ? value.contains(wanted)
                    : java.util.Arrays.stream(wanted.split(",")).anyMatch(w -> w.trim().equals(value));
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private void globalSearch(Call c) throws Exception {
        JsonObject b = c.obj();
        String key = s(b, "SearchKey").toLowerCase();
        long only = l(b, "PINProjectID");
        List<JsonObject> projects = st.projectsOf(c.userId()).stream().filter(p -> only <= 0 || l(p, "PINProjectID") == only)
                .collect(Collectors.toList());
        if ("19".equals(s(b, "SearchModules"))) {
            new ModuleApi(srv).tagSearch(c, b);
            return;
        }
        // the modules searched, as the app's filter names them (7 projects, 0 files, 14 albums, 17 mail); none of them: all
        List<String> modules = java.util.Arrays.asList(s(b, "SearchModules").split("\\^"));
        java.util.function.Predicate<String> in = m -> modules.contains(m) || java.util.stream.Stream.of("0", "7", "14", "17").noneMatch(modules::contains);
        JsonArray hits = new JsonArray();
        int[] counts = new int[4];
        for (JsonObject p : projects) {
            long pid = l(p, "PINProjectID");
            p = renderProject(p, c.userId());
            p.addProperty("PWAccountID", l(p.getAsJsonObject("ProjectOwner"), "PWAccountID"));
            if (in.test("7") && s(p, "ProjectName").toLowerCase().contains(key)) {
                counts[0]++;
                hits.add(o("ObjectId", pid, "ObjectType", 0, "ObjectTitle", s(p, "ProjectName"), "ObjectDescription", s(p, "ProjectDescription"),
                        "PINProjectID", pid, "PWAccountID", l(p, "PWAccountID"), "ParentID", 0, "FolderID", 0));
            }
            for (JsonObject d : docs(pid)) {
                String text = (s(d, "DocumentName") + " " + s(d, "DocumentTitle") + " " + s(d, "SearchTag")).toLowerCase();
                if (in.test("0") && text.contains(key) && customMatch(b, l(d, "ProjectDocumentID"))) {
                    counts[1]++;
                    hits.add(o("ObjectId", l(d, "DocumentRevisionID"), "ObjectType", 7, "ObjectTitle", s(d, "DocumentName"),
                            "ObjectDescription", s(d, "PathName"), "PINProjectID", pid, "PWAccountID", l(p, "PWAccountID"),
                            "ParentID", l(d, "ProjectFolderID"), "FolderID", l(d, "ProjectFolderID"), "OriginalFileName", s(d, "OriginalFileName") + s(d, "OriginalExtension"),
                            "OriginalExtension", s(d, "OriginalExtension"), "UploadStatus", l(d, "UploadStatus"),
                            "IsPasswordProtected", d.has("_password") ? 1 : 0, "ContentMatchedCount", 0, "DocumentContents", new JsonArray()));
                }
            }
            for (JsonObject i : st.where("images", "PINProjectID", pid)) {
                if (in.test("14") && (s(i, "ImageTitle") + " " + s(i, "OriginalFileName")).toLowerCase().contains(key)) {
                    counts[2]++;
                    hits.add(o("ObjectId", l(i, "ProjectAlbumImageID"), "ObjectType", 14, "ObjectTitle", s(i, "ImageTitle"),
                            "PINProjectID", pid, "PWAccountID", l(p, "PWAccountID"), "ParentID", l(i, "ProjectAlbumID"),
                            "FolderID", l(i, "ProjectAlbumID"), "OriginalFileName", s(i, "OriginalFileName")));
                }
            }
        }
        for (JsonObject m : mails(c, 0)) {
            if (in.test("17") && (only <= 0 || l(m, "PINProjectID") == only) && (s(m, "MessageSubject") + " " + s(m, "UnHtmlMessageBody")).toLowerCase().contains(key)) {
                counts[3]++;
                hits.add(o("ObjectId", l(m, "OutlookMessageID"), "ObjectType", 17, "ObjectTitle", s(m, "MessageSubject"),
                        "PINProjectID", l(m, "PINProjectID"), "MailSentDate", s(m, "StrCreateDate"), "OutlookComposerName", s(m, "ComposerName"),
                        "OutlookComposerEmail", s(m, "ComposerEmail"), "OutlookAttachmentCount", s(m, "AttachmentCount")));
            }
        }
        JsonObject pageInfo = b.has("PageInfo") ? b.getAsJsonObject("PageInfo") : o();
        int size = (int) Math.max(1, l(pageInfo, "PageSize") == 0 ? hits.size() : l(pageInfo, "PageSize"));
        int from = (int) Math.max(0, (Math.max(1, l(pageInfo, "CurrentPageNo")) - 1) * size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + size); i++) {
            page.add(hits.get(i));
        }
        c.ok(o("TotalRecordCount", hits.size(), "ModuleResultCount", o("ProjectCount", counts[0], "DocumentCount", counts[1],
                "ImageCount", counts[2], "TaskCount", 0, "MeetingCount", 0, "CommunicationCount", counts[3], "MessageCount", counts[3]),
                "SearchResult", page, "DocumentContents", new JsonArray()));
    }

    // ========================================================== image server

    /** Image server: {id}/[album|documenttags/album|asset/album|PDFReports/album|CampusImage]/{name}/full/{size}/0/default.png. */
    private void image(Call c) throws Exception {
        String[] parts = c.g(1).split("/");
        int full = java.util.Arrays.asList(parts).indexOf("full");
        String name = full > 0 ? parts[full - 1] : parts[parts.length - 1];
        String bare = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        for (String table : new String[]{"images", "tagAttachments", "assetAttachments", "reportAttachments", "campusImages"}) {
            for (JsonObject row : st.t(table)) {
                byte[] data = st.file(row);
                if (data != null && (name.equals(s(row, "ImageName")) || bare.equals(s(row, "ImageName"))
                        || name.equals(s(row, "OriginalFileName")) || bare.equals(s(row, "OriginalFileName"))
                        || name.equals(s(row, "OriginalFileName") + s(row, "OriginalExtension")))) {
                    c.bytes(data, "image/png");
                    return;
                }
            }
        }
        c.fail(404, 404, "Image not found");
    }
}
