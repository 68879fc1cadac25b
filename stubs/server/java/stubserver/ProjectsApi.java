package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.J.l;
import static stubserver.J.o;
import static stubserver.J.s;

/**
 * Stand-in for the device API's collection (project) create and update calls (D/Project/Create,
 * D/Project/Update): name, number and the caller's favourite mark, each change recorded for the changeset.
 */
final class ProjectsApi {
    private final StubServer srv;
    private final Store st;
    private final DeviceApi device;

    ProjectsApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
        this.device = new DeviceApi(srv);
    }

    void register() {
        srv.on("POST", "D/Project/Create", c -> {
            JsonObject b = c.obj();
            if (s(b, "ProjectName").trim().isEmpty()) {
                c.fail(400, 400, "A name is required.");
                return;
            }
            long id = st.id();
            JsonArray members = new JsonArray();
            members.add(c.userId());
            JsonObject p = st.add("projects", o("PINProjectID", id, "ProjectName", s(b, "ProjectName"), "ProjectNumber", s(b, "ProjectNumber"),
                    "ProjectStartDate", J.now(), "ProjectEndDate", "", "ProjectDescription", "", "ProjectAddress1", "", "ProjectAddress2", "",
                    "City", "", "Zip", "", "CountryName", "", "StateName", "", "DefaultEmail", "", "IsCabinet", 0, "IsArchived", 0,
                    "HyperlinkNavOption", 1, "ResponseStatus", 2, "IndexProjectDocumentInfo", "", "_owner", c.userId(), "_members", members,
                    "_favorites", new JsonArray()));
            favourite(p, c.userId(), l(b, "IsFavorite") == 1);
            st.change(id, 1, id, 1, 0);
            c.ok(device.renderProject(p, c.userId()));
        });
        srv.on("POST", "D/Project/Update", c -> {
            JsonObject b = c.obj();
            JsonObject p = device.project(c, l(b, "PINProjectID"));
            if (p == null) {
                return;
            }
            if (s(b, "ProjectName").trim().isEmpty()) {
                c.fail(400, 400, "A name is required.");
                return;
            }
            p.addProperty("ProjectName", s(b, "ProjectName"));
            p.addProperty("ProjectNumber", s(b, "ProjectNumber"));
            favourite(p, c.userId(), l(b, "IsFavorite") == 1);
            st.change(l(p, "PINProjectID"), 1, l(p, "PINProjectID"), 2, 0);
            c.ok(device.renderProject(p, c.userId()));
        });
    }

    private static void favourite(JsonObject p, long user, boolean on) {
        JsonArray fav = p.has("_favorites") ? p.getAsJsonArray("_favorites") : new JsonArray();
        fav.remove(J.el(user));
        if (on) {
            fav.add(user);
        }
        p.add("_favorites", fav);
    }
}
