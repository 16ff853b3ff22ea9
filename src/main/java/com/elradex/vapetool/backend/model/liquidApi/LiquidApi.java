/*
 * A client for the old server's REST endpoints. Each public factory method wraps one endpoint in a
 * request object, checks and stores its ids, and returns it without sending anything. Every
 * request type fixes its HTTP method, a URI template relative to the root URL plus the service
 * path, an optional JSON body, and the class the reply is parsed into. A @Key field whose name
 * appears in the template is expanded into the path. Any other @Key field goes out as a query
 * parameter, and a null one is left off. The nested Builder gathers the transport, JSON factory
 * and initializer, then constructs the client.
 */
package com.elradex.vapetool.backend.model.liquidApi;

import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.CollectionResponseGear;
import com.elradex.vapetool.backend.model.liquidApi.model.CollectionResponseLiquid;
import com.elradex.vapetool.backend.model.liquidApi.model.Comment;
import com.elradex.vapetool.backend.model.liquidApi.model.ErrorResponse;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

/**
 * Service definition for LiquidApi (v1), the old server's liquids, users, gear, favorites and
 * comments.
 * <p>
 * Each method returns a request; call its {@code execute()} to run it. Path parameters are
 * required and checked when the request is built.
 * </p>
 */
public class LiquidApi extends AbstractGoogleJsonClient {

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "liquidApi/v1/";

  /**
   * @param builder builder
   */
  LiquidApi(Builder builder) {
    // Package-private, so Builder.build is the way callers get a client; the base class copies the
    // builder's root URL, service path and initializers.
    super(builder);
  }

  /**
   * Builds the request and runs the client's request initializer on it.
   */
  private <R extends LiquidApiRequest<?>> R init(R request) throws IOException {
    // initialize runs the client's GoogleClientRequestInitializer, if one was set. Every factory
    // method calls this before returning, so a parameter the caller sets afterwards replaces
    // anything the initializer wrote.
    initialize(request);
    return request;
  }

  /** Creates a liquid; the server answers with the stored liquid. */
  public Create create(Liquid content) throws IOException {
    return init(new Create(content));
  }

  /** Signs the credential's account in; the server answers with that account. */
  public Login login() throws IOException {
    // No body or id is sent, so the server can tell who signs in only from what the Builder's
    // HttpRequestInitializer attaches to the request.
    return init(new Login());
  }

  /** One page of the public liquids. */
  public GetAllLiquids getAllLiquids() throws IOException {
    // For the next page, pass the previous reply's page token to setCursor on a new request; a
    // fresh request sends neither status nor cursor.
    return init(new GetAllLiquids());
  }

  /** One page of a user's own liquids. */
  public GetUserLiquids getUserLiquids(Long userId) throws IOException {
    // A null userId throws a NullPointerException from Preconditions.checkNotNull before the
    // initializer runs; every id taken below behaves the same way.
    return init(new GetUserLiquids(userId));
  }

  /** The liquids a user marked as favorite. */
  public UserFavorites userFavorites(Long userId) throws IOException {
    return init(new UserFavorites(userId));
  }

  /**
   * For example, userId 42 gives the path user/42 under the service path, fetched with GET and
   * parsed as an Account.
   */
  public GetUser getUser(Long userId) throws IOException {
    return init(new GetUser(userId));
  }

  /** Changes the fields set in content of the given user. */
  public UpdateUser updateUser(Long userId, Account content) throws IOException {
    // Sent as a PUT with the account as its body, but the reply is parsed as ErrorResponse, not as
    // the updated Account.
    return init(new UpdateUser(userId, content));
  }

  public AddGear addGear(Gear content) throws IOException {
    return init(new AddGear(content));
  }

  /**
   * The user's gear comes back as one CollectionResponseGear; unlike the liquid lists, this
   * request has no cursor to set.
   */
  public UserGear userGear(Long userId) throws IOException {
    return init(new UserGear(userId));
  }

  public RemoveLiquid removeLiquid(Long liquidId) throws IOException {
    return init(new RemoveLiquid(liquidId));
  }

  /** Marks a liquid as the signed-in user's favorite; the author is credited for it. */
  public Favorite addFavorite(Long liquidId, Long authorId) throws IOException {
    // Adding and removing a favorite share the Favorite type and the path
    // favorite/{liquidId}/{authorId}, and differ only in the HTTP method; for example, liquid 7 by
    // author 3 gives favorite/7/3.
    return init(new Favorite("POST", liquidId, authorId));
  }

  public Favorite removeFavorite(Long liquidId, Long authorId) throws IOException {
    return init(new Favorite("DELETE", liquidId, authorId));
  }

  /** Adds a comment to a liquid; the server answers with the liquid and all its comments. */
  public CommentLiquid commentLiquid(Long liquidId, Comment content) throws IOException {
    return init(new CommentLiquid(liquidId, content));
  }

  /**
   * The ids fill the path in the order liquid, comment, author, so commentId 12, liquidId 7 and
   * authorId 3 give liquid/7/comment/12/3.
   */
  public RemoveComment removeComment(Long commentId, Long liquidId, Long authorId) throws IOException {
    return init(new RemoveComment(commentId, liquidId, authorId));
  }

  public class Create extends LiquidApiRequest<Liquid> {
    protected Create(Liquid content) {
      // Passing LiquidApi.this binds the request to this client, whose root URL and service path
      // prefix the template.
      super(LiquidApi.this, "POST", "liquid", content, Liquid.class);
    }
  }

  public class Login extends LiquidApiRequest<Account> {
    protected Login() {
      super(LiquidApi.this, "POST", "login", null, Account.class);
    }
  }

  /**
   * The template has no placeholders, so status and cursor both become query parameters; for
   * example, status 1 and cursor abc are appended to liquid as a query string.
   */
  public class GetAllLiquids extends LiquidApiRequest<CollectionResponseLiquid> {
    /** Only liquids in this status are listed. */
    @Key
    private Integer status;

    /** The nextPageToken of the previous page, or {@code null} for the first page. */
    @Key
    private String cursor;

    protected GetAllLiquids() {
      super(LiquidApi.this, "GET", "liquid", null, CollectionResponseLiquid.class);
    }

    /**
     * The setters return this so they chain before execute(); setting null takes the parameter off
     * the query again.
     */
    public GetAllLiquids setStatus(Integer status) {
      this.status = status;
      return this;
    }

    public GetAllLiquids setCursor(String cursor) {
      this.cursor = cursor;
      return this;
    }
  }

  /**
   * userId fills the {userId} placeholder, while cursor is not named in the template and so
   * becomes a query parameter.
   */
  public class GetUserLiquids extends LiquidApiRequest<CollectionResponseLiquid> {
    @Key
    private Long userId;

    @Key
    private String cursor;

    protected GetUserLiquids(Long userId) {
      super(LiquidApi.this, "GET", "user/{userId}/liquids", null, CollectionResponseLiquid.class);
      this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
    }

    public GetUserLiquids setCursor(String cursor) {
      this.cursor = cursor;
      return this;
    }
  }

  /**
   * Unlike GetUserLiquids, this request has no cursor field, so no later page can be asked for.
   */
  public class UserFavorites extends LiquidApiRequest<CollectionResponseLiquid> {
    @Key
    private Long userId;

    protected UserFavorites(Long userId) {
      super(LiquidApi.this, "GET", "user/{userId}/favorites", null, CollectionResponseLiquid.class);
      this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
    }
  }

  public class GetUser extends LiquidApiRequest<Account> {
    @Key
    private Long userId;

    protected GetUser(Long userId) {
      super(LiquidApi.this, "GET", "user/{userId}", null, Account.class);
      this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
    }
  }

  public class UpdateUser extends LiquidApiRequest<ErrorResponse> {
    @Key
    private Long userId;

    protected UpdateUser(Long userId, Account content) {
      super(LiquidApi.this, "PUT", "user/{userId}", content, ErrorResponse.class);
      this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
    }
  }

  public class AddGear extends LiquidApiRequest<Gear> {
    protected AddGear(Gear content) {
      super(LiquidApi.this, "POST", "gear", content, Gear.class);
    }
  }

  public class UserGear extends LiquidApiRequest<CollectionResponseGear> {
    @Key
    private Long userId;

    protected UserGear(Long userId) {
      super(LiquidApi.this, "GET", "user/{userId}/gear", null, CollectionResponseGear.class);
      this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
    }
  }

  public class RemoveLiquid extends LiquidApiRequest<ErrorResponse> {
    @Key
    private Long liquidId;

    protected RemoveLiquid(Long liquidId) {
      super(LiquidApi.this, "DELETE", "liquid/{liquidId}", null, ErrorResponse.class);
      this.liquidId = Preconditions.checkNotNull(liquidId, "Required parameter liquidId must be specified.");
    }
  }

  /** Adds (POST) or removes (DELETE) a favorite. */
  public class Favorite extends LiquidApiRequest<ErrorResponse> {
    @Key
    private Long liquidId;

    @Key
    private Long authorId;

    /**
     * method goes straight to the base request. Within this class only addFavorite (POST) and
     * removeFavorite (DELETE) construct a Favorite.
     */
    protected Favorite(String method, Long liquidId, Long authorId) {
      super(LiquidApi.this, method, "favorite/{liquidId}/{authorId}", null, ErrorResponse.class);
      this.liquidId = Preconditions.checkNotNull(liquidId, "Required parameter liquidId must be specified.");
      this.authorId = Preconditions.checkNotNull(authorId, "Required parameter authorId must be specified.");
    }
  }

  public class CommentLiquid extends LiquidApiRequest<Liquid> {
    @Key
    private Long liquidId;

    protected CommentLiquid(Long liquidId, Comment content) {
      super(LiquidApi.this, "POST", "liquid/{liquidId}/comment", content, Liquid.class);
      this.liquidId = Preconditions.checkNotNull(liquidId, "Required parameter liquidId must be specified.");
    }
  }

  public class RemoveComment extends LiquidApiRequest<ErrorResponse> {
    @Key
    private Long commentId;

    @Key
    private Long liquidId;

    @Key
    private Long authorId;

    protected RemoveComment(Long commentId, Long liquidId, Long authorId) {
      super(LiquidApi.this, "DELETE", "liquid/{liquidId}/comment/{commentId}/{authorId}", null, ErrorResponse.class);
      this.commentId = Preconditions.checkNotNull(commentId, "Required parameter commentId must be specified.");
      this.liquidId = Preconditions.checkNotNull(liquidId, "Required parameter liquidId must be specified.");
      this.authorId = Preconditions.checkNotNull(authorId, "Required parameter authorId must be specified.");
    }
  }

  /**
   * Builder for {@link LiquidApi}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // false turns off the legacy data wrapper, so bodies go out and come back as bare JSON
      // objects rather than inside a data member. The root URL and service path start at the
      // defaults and can be changed before build.
      super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH,
          httpRequestInitializer, false);
    }

    /** Builds a new instance of {@link LiquidApi}. */
    @Override
    public LiquidApi build() {
      return new LiquidApi(this);
    }

    /**
     * Overridden only to narrow the return type, so chained builder calls keep Builder; the casts
     * hold because the base returns this same object.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }
  }
}
